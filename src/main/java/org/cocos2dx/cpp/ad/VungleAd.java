/*
 * Wraps the Vungle publisher SDK as one BaseAd provider: init configures incentivized ads and
 * registers a listener that tracks whether an ad is playable and turns the end or unavailability
 * of an ad into a success or failure on the sink. Lifecycle calls go to the base class first, then
 * to the SDK, and playback starts only when the base playVideoAd accepts the sink.
 */
package org.cocos2dx.cpp.ad;

import android.app.Activity;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleAd extends BaseAd {
	
	final static String TAG = "VungleAd";
	final VunglePub mVungle = VunglePub.getInstance();
	boolean mCanPlayVideo = false;
	
	@Override
	public boolean init( final Activity activty ) {
		
		if (!super.init( activty ) ) {
			return false;
		}
		// Gives this provider a weight of 100 in the weighted pick made by ADManager.
		mVideoPer = 100;
		mVungle.init( mActivity, "YOUR_VUNGLE_APP_ID" );
		
		AdConfig globalAdConfig = mVungle.getGlobalAdConfig();
		globalAdConfig.setIncentivized( true ); // true if video is intended to be incentivized, false otherwise
		mVungle.addEventListeners(new EventListener(){

		    @Override
		    public void onAdEnd( boolean wasSuccessfulView, boolean wasCallToActionClicked ) {
		    	
		        // Called when ad has finished and user has returned to the application
		        if ( wasSuccessfulView ) {
		        	// Only a successful view counts as success; any other ending reports failure.
		        	mSink.OnEvent( BaseAd.VideoAdPlayResult.enType_Success );
		        } else {
		        	mSink.OnEvent( BaseAd.VideoAdPlayResult.enType_Fail );
		        }
		    }

		    @Override
		    public void onAdStart() {
		        // Called before playing an ad
		    }

		    @Override
		    public void onAdUnavailable( String reason ) { 
		    	mSink.OnEvent( BaseAd.VideoAdPlayResult.enType_Fail );
		    }

			@Override
			public void onAdPlayableChanged(boolean isAdPlayable) {
				// Playability comes only from this callback, so canPlayVideoAd stays false until
				// the SDK reports an ad ready.
				mCanPlayVideo = isAdPlayable;
				
			}

			@Override
			public void onVideoView(boolean isCompletedView,
					int watchedMillis, int videoDurationMillis) {
				
			}
		});
		return true;
	}
		
	@Override
	public void onPause()
	{
		super.onPause();
		mVungle.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mVungle.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public String getName() {
		return "vungle";
	}
	
	@Override
	public boolean canPlayVideoAd() {
		
		return super.canPlayVideoAd() && mCanPlayVideo;
	}

	@Override
	public boolean playVideoAd( final PlayVideoAdEvent sink ) {
		if ( super.playVideoAd( sink ) ) {
			mVungle.playAd();
		}
		// The return value is false in both branches; callers learn the outcome from the sink
		// through the listener instead.
		return false;
	}
}
