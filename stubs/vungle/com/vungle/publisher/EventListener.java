// Stand-in for the Vungle ad SDK (an ad service, not rebuilt): only what the ad layer calls.
package com.vungle.publisher;

public interface EventListener {

	void onAdEnd( boolean wasSuccessfulView, boolean wasCallToActionClicked );

	void onAdStart();

	void onAdUnavailable( String reason );

	void onAdPlayableChanged( boolean isAdPlayable );

	void onVideoView( boolean isCompletedView, int watchedMillis, int videoDurationMillis );
}
