// Stand-in for the AdMob SDK, which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressAdView extends FrameLayout {
	private AdListener listener = new AdListener();

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!AdRequest.fill) {
				listener.onAdFailedToLoad(3);
				return;
			}
			// Adds a plain yellow "Ad" label, where AdMob renders a fetched native ad.
			TextView ad = new TextView(getContext());
			ad.setText("Ad");
			ad.setBackgroundColor(Color.YELLOW);
			addView(ad);
			listener.onAdLoaded();
		});
	}
}
