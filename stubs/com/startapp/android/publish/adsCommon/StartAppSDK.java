// Stand-in for the StartApp SDK, which no registry serves.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
	/** Whether the network serves ads; false gives every native load onFailedToReceiveAd. */
	public static boolean fill = true;
	public static String appId;

	public static void init(Context context, String appId, boolean returnAds) {
		StartAppSDK.appId = appId;
	}
}
