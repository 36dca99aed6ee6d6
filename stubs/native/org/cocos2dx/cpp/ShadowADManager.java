// Stand-in for the game's native side (the C++ game and its engine are not rebuilt): a Robolectric
// shadow of ADManager that keeps, in order, each result that onPlayVideoResult receives.
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements( ADManager.class )
public class ShadowADManager {

	public static final List< Boolean > s_Results = new ArrayList< Boolean >();

	@Implementation
	protected static void onPlayVideoResult( boolean bSuccess ) {
		s_Results.add( bSuccess );
	}
}
