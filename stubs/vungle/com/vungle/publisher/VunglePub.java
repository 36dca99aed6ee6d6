// Stand-in for the Vungle ad SDK (an ad service, not rebuilt): only what the ad layer calls.
// An ad "loads" on the main looper and is watched through at once when played.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {

	static final VunglePub s_Instance = new VunglePub();
	final AdConfig mGlobalAdConfig = new AdConfig();
	final List< EventListener > mListeners = new ArrayList< EventListener >();
	boolean mLoaded = false;
	boolean mPaused = false;

	public static VunglePub getInstance() {
		return s_Instance;
	}

	public void init( Context context, String strAppId ) {
		mListeners.clear();
		mLoaded = false;
		mPaused = false;
		loadAd();
	}

	public AdConfig getGlobalAdConfig() {
		return mGlobalAdConfig;
	}

	public void addEventListeners( EventListener... listeners ) {
		mListeners.addAll( Arrays.asList( listeners ) );
	}

	public void onPause() {
		mPaused = true;
		if ( mLoaded ) {
			playableChanged( false );
		}
	}

	public void onResume() {
		mPaused = false;
		if ( mLoaded ) {
			playableChanged( true );
		}
	}

	/**
	 * Plays nothing: each listener gets onAdStart and then onAdEnd(true, false) within this call,
	 * unlike the real SDK, which first shows a video.
	 */
	public void playAd() {
		if ( !mLoaded || mPaused ) {
			for ( EventListener listener : mListeners ) {
				listener.onAdUnavailable( mPaused ? "app is paused" : "no ad loaded" );
			}
			return;
		}
		mLoaded = false;
		playableChanged( false );
		for ( EventListener listener : mListeners ) {
			listener.onAdStart();
			listener.onAdEnd( true, false );
		}
		loadAd();
	}

	void loadAd() {
		new Handler( Looper.getMainLooper() ).post( new Runnable() {
			@Override
			public void run() {
				mLoaded = true;
				playableChanged( true );
			}
		} );
	}

	void playableChanged( boolean bPlayable ) {
		for ( EventListener listener : mListeners ) {
			listener.onAdPlayableChanged( bPlayable );
		}
	}
}
