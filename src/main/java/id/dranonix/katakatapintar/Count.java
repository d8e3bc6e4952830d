package id.dranonix.katakatapintar;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The application. It holds the interstitial that the menu shows before MainActivity.
 */
public class Count extends Application {
	private InterstitialAd mInterstitialAd;

	public void loadInters() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public InterstitialAd getmInterstitialAd() {
		return mInterstitialAd;
	}
}
