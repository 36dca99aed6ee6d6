/*
 * Keeps a single list of ad providers for one activity, forwards activity lifecycle events to each
 * of them, and exposes static entry points, one of them native, to game code. getInstance creates
 * the shared instance, and init must run next so the activity and the Vungle provider are in
 * place; updateConfig and playVideoAd both read that shared instance. Playing a video picks one
 * playable provider at random, weighted by each provider's video percentage, on the UI thread, and
 * reports the outcome through the native onPlayVideoResult.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.ad.BaseAd;
import org.cocos2dx.cpp.ad.VungleAd;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADManager {

	static final String TAG = "ADManager";
	static ADManager s_Instance = null;
	private Activity mActivity = null;
	List< BaseAd > mAdLst = new ArrayList< BaseAd >();
	public static ADManager getInstance() {
		
		if ( s_Instance == null ) {
			s_Instance = new ADManager();
		}
		return s_Instance;
	}
	/**
	 * Returns false and leaves the list empty when the Vungle provider fails to initialise, so
	 * canPlayVideoAd then reports false.
	 */
	public boolean init( Activity activity ) {
		
		mActivity = activity;
		VungleAd Vungle = new VungleAd();
		if ( !Vungle.init( mActivity ) ) {
			return false;
		}
		mAdLst.add( Vungle );	
		return true;
	}

	//该回调最好也调用
	public void onPause() {
		for ( int i = 0 ; i < mAdLst.size(); ++i ) {
			mAdLst.get( i ).onPause();
		}
		
	}

	public void onResume() {
		for ( int i = 0 ; i < mAdLst.size(); ++i ) {
			mAdLst.get( i ).onResume();
		}
		
	}

	public void onDestroy() {
		for ( int i = 0 ; i < mAdLst.size(); ++i ) {
			mAdLst.get( i ).onDestroy();
		}
		
	}
	
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		
		for ( int i = 0 ; i < mAdLst.size(); ++i ) {
			mAdLst.get( i ).onActivityResult( requestCode, resultCode, data );
		}		
	}
	
	/**
	 * Expects a JSON array of objects with adname, videoper and videotime; each entry updates
	 * every provider whose getName matches, and a malformed entry stops processing of the
	 * remaining entries, with the error only printed.
	 */
	public static void updateConfig( String strConfig ) {
		
		try {
			JSONArray lst = new JSONArray( strConfig );
			for ( int i = 0 ; i < lst.length(); ++i ) {
								
				JSONObject obj = (JSONObject)lst.get( i );
				String strName = obj.getString( "adname" );
				for ( int j = 0 ; j < s_Instance.mAdLst.size(); ++j ) {
					
					BaseAd baseAd = s_Instance.mAdLst.get( j );
					if ( strName.equals( baseAd.getName() ) ) {
						baseAd.setVideoPer( obj.getInt( "videoper" ) );
						baseAd.setVideoTime( obj.getInt( "videotime" ) );
					}
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean canPlayVideoAd() {
		if ( s_Instance != null ) {
			for ( int i = 0 ; i < s_Instance.mAdLst.size(); ++i ) {
				if ( s_Instance.mAdLst.get( i ).canPlayVideoAd() ) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	public native static void onPlayVideoResult( boolean bSuccess );
	
	/**
	 * With no shared instance the failure callback fires at once; otherwise both the selection and
	 * the result happen later on the UI thread.
	 */
	public static void playVideoAd() {	
		
		if ( s_Instance == null ) {
			onPlayVideoResult( false );
			return;
		}
		
		s_Instance.mActivity.runOnUiThread( new Runnable() {
		    @Override
		      public void run() {
		    	List< Integer > lstIndex = new ArrayList< Integer >();
		    	List< Integer > lstPer= new ArrayList< Integer >();
		    	int nTotalPer = 0;
		    	for ( int i = 0; i < s_Instance.mAdLst.size(); ++i ) {
		    		BaseAd ad = s_Instance.mAdLst.get( i );
		    		if ( ad.canPlayVideoAd() ) {
		    			nTotalPer += ad.getVideoPer();
		    			lstPer.add( ad.getVideoPer() );
		    			lstIndex.add( i );
		    		}
		    	}
		    	
		    	if ( lstIndex.isEmpty() ) {
		    		 onPlayVideoResult( false );
		    		 return;
		    	}
		    	
		    	// weighted random pick among the playable ads
		    	int nHitPer = (int)( Math.random() * ( nTotalPer + 1 ) );
		    	int nHitIndex = -1;
		    	for ( int i = 0; i < lstIndex.size(); ++i ) {
		    		
		    		if ( nHitPer <= lstPer.get( i ) ) {
		    			nHitIndex = i;
		    			break;
		    		}
		    		nHitPer -= lstPer.get( i );
		    	}
		    	
		    	// Reached only when no playable ad absorbed the roll, which is reported as a
		    	// failure.
		    	if ( nHitIndex == -1 ) {
		    		 onPlayVideoResult( false );
		    		 return;
		    	}
		    	s_Instance.mAdLst.get( lstIndex.get( nHitIndex ) ).playVideoAd( new BaseAd.PlayVideoAdEvent() {				
					@Override
					public void OnEvent(BaseAd.VideoAdPlayResult result) {
						if ( result == BaseAd.VideoAdPlayResult.enType_Success ) {
							 onPlayVideoResult( true );
						} else {
							 onPlayVideoResult( false );
						}
					}
				});
		    }
		});
	}
	
}
