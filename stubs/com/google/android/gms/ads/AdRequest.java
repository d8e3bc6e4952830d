// Stand-in for the AdMob SDK, which no registry serves.
package com.google.android.gms.ads;

public class AdRequest {
	/** Whether the network serves ads; false gives every load onAdFailedToLoad(3), no fill. */
	public static boolean fill = true;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
