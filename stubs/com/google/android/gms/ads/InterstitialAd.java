// Stand-in for the AdMob SDK, which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Context context;
	private AdListener listener = new AdListener();
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = AdRequest.fill;
			if (loaded) listener.onAdLoaded();
			else listener.onAdFailedToLoad(3);
		});
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		// Displays nothing; AdMob calls onAdClosed only once the user dismisses the shown ad.
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
	}
}
