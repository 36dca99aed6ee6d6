/*
 * Drives AppActivity under Robolectric and checks, through ADManager's static calls, how the
 * Vungle ad reacts to lifecycle, config and play requests. Each test starts from a cleared
 * singleton and an empty result list, and an ad only becomes playable once the stub's posted load
 * has run.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith( RobolectricTestRunner.class )
public class AppActivityTest {

	ActivityController< AppActivity > mController;

	@Before
	public void start() {
		// Clearing the singleton and the recorded results keeps one test's state out of the next.
		ADManager.s_Instance = null;
		ShadowADManager.s_Results.clear();
		mController = Robolectric.buildActivity( AppActivity.class ).setup();
		// setup() runs create, start and resume, and idling runs the load the Vungle stub posted.
		shadowOf( Looper.getMainLooper() ).idle();
	}

	@Test
	public void startSetsUpVungle() {
		assertTrue( ADManager.canPlayVideoAd() );
		assertFalse( ADManager.getInstance().init( null ) );
		assertEquals( 1, ADManager.getInstance().mAdLst.size() );
	}

	@Test
	public void lifecycleReachesVungle() {
		mController.pause();
		// The stub's onPause reports the ad as not playable, and onResume reports it playable
		// again.
		assertFalse( ADManager.canPlayVideoAd() );
		mController.resume();
		assertTrue( ADManager.canPlayVideoAd() );
		mController.pause().stop().destroy();
		assertFalse( ADManager.canPlayVideoAd() );
	}

	@Test
	public void updateConfigSetsVungleWeight() {
		ADManager.updateConfig( "[{\"adname\":\"vungle\",\"videoper\":0,\"videotime\":0}]" );
		// A weight of 0 fails BaseAd's mVideoPer > 0 check.
		assertFalse( ADManager.canPlayVideoAd() );
		ADManager.updateConfig( "[{\"adname\":\"vungle\",\"videoper\":100,\"videotime\":0}]" );
		assertTrue( ADManager.canPlayVideoAd() );
		ADManager.updateConfig( "[{\"adname\":\"admob\",\"videoper\":0,\"videotime\":0}]" );
		// An entry for another ad name and text that is not JSON both leave vungle's weight of 100
		// unchanged.
		ADManager.updateConfig( "not json" );
		assertTrue( ADManager.canPlayVideoAd() );
	}

	@Test
	public void playVideoAdReportsToNativeSide() {
		ADManager.playVideoAd();
		assertEquals( asList( true ), ShadowADManager.s_Results );
		shadowOf( Looper.getMainLooper() ).idle();
		// A videotime of 60 needs 60000 ms since the last play, and almost none has passed, so
		// this play is refused and reported as false.
		ADManager.updateConfig( "[{\"adname\":\"vungle\",\"videoper\":100,\"videotime\":60}]" );
		ADManager.playVideoAd();
		assertEquals( asList( true, false ), ShadowADManager.s_Results );
		assertFalse( ADManager.canPlayVideoAd() );
	}

	@Test
	public void playVideoAdBeforeGetInstanceFails() {
		ADManager.s_Instance = null;
		ADManager.playVideoAd();
		assertEquals( asList( false ), ShadowADManager.s_Results );
	}
}
