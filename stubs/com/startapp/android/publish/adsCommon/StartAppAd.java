// Stand-in for the StartApp SDK, which no registry serves.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd extends Ad {
	public static boolean splash = true;
	public static int shown;

	public StartAppAd(Context context) {
		super(context);
	}

	public void loadAd() {}

	public static void disableSplash() {
		splash = false;
	}

	public static void showAd(Context context) {
		shown++;
	}
}
