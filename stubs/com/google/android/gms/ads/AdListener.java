// Stand-in for the AdMob SDK, which no registry serves.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {}

	public void onAdFailedToLoad(int errorCode) {}

	public void onAdClosed() {}
}
