package org.cocos2dx.cpp.ad;

import android.app.Activity;
import android.content.Intent;

/**
 * One ad network. ADManager forwards the Activity lifecycle to it and plays a video through it
 * when it can, picking among the playable ads by their weight.
 */
public abstract class BaseAd {

	public enum VideoAdPlayResult { enType_Success, enType_Fail }

	public interface PlayVideoAdEvent {
		void OnEvent( VideoAdPlayResult result );
	}

	protected Activity mActivity = null;
	// Weight in ADManager's weighted pick; an ad with 0 never plays.
	protected int mVideoPer = 0;
	// Seconds that must pass after this ad's last play before it plays again.
	protected int mVideoTime = 0;
	protected long mLastPlayTime = 0;
	// Sink of the current play request.
	protected PlayVideoAdEvent mSink = null;

	public boolean init( Activity activity ) {
		mActivity = activity;
		return mActivity != null;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		mActivity = null;
	}

	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
	}

	public abstract String getName();

	public int getVideoPer() {
		return mVideoPer;
	}

	public void setVideoPer( int nVideoPer ) {
		mVideoPer = nVideoPer;
	}

	public void setVideoTime( int nVideoTime ) {
		mVideoTime = nVideoTime;
	}

	public boolean canPlayVideoAd() {
		return mActivity != null && mVideoPer > 0
				&& System.currentTimeMillis() - mLastPlayTime >= mVideoTime * 1000L;
	}

	public boolean playVideoAd( PlayVideoAdEvent sink ) {
		if ( !canPlayVideoAd() ) {
			return false;
		}
		mSink = sink;
		mLastPlayTime = System.currentTimeMillis();
		return true;
	}
}
