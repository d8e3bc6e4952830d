// Stand-in for the StartApp SDK, which no registry serves.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
	private final ArrayList<NativeAdDetails> ads = new ArrayList<>();

	public StartAppNativeAd(Context context) {
		super(context);
	}

	public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ads.clear();
			if (!StartAppSDK.fill) {
				listener.onFailedToReceiveAd(this);
				return;
			}
			// Makes adsNumber fake ads, the i-th titled "Ad i" with 1000 times i installs, rather
			// than fetching them like StartApp.
			for (int i = 1; i <= preferences.adsNumber; i++) {
				Bitmap image = null;
				if (preferences.autoBitmapDownload) {
					int size = preferences.imageSize.size;
					image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
					image.eraseColor(0xFFE08000);
				}
				ads.add(new NativeAdDetails("Ad " + i, String.valueOf(1000 * i), image));
			}
			listener.onReceiveAd(this);
		});
	}

	public ArrayList<NativeAdDetails> getNativeAds() {
		return ads;
	}
}
