// Stand-in for the Vungle ad SDK (an ad service, not rebuilt): only what the ad layer calls.
package com.vungle.publisher;

public class AdConfig {

	boolean mIncentivized = false;

	public void setIncentivized( boolean bIncentivized ) {
		mIncentivized = bIncentivized;
	}
}
