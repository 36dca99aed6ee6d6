package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's activity, reduced to the ad layer's part: it sets up ADManager and hands it the
 * lifecycle. The engine's own activity is not part of this project.
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		ADManager.getInstance().init( this );
	}

	@Override
	protected void onPause() {
		super.onPause();
		ADManager.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ADManager.getInstance().onResume();
	}

	@Override
	protected void onDestroy() {
		ADManager.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		ADManager.getInstance().onActivityResult( requestCode, resultCode, data );
	}
}
