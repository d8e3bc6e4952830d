/*
 * Runs the app's main menu: it starts the StartApp SDK and the application's interstitial at
 * creation, asks for storage permissions, and opens MainActivity or AboutActivity from button
 * handlers. enterClick shows the loaded interstitial and opens MainActivity only once it is
 * closed; if none is loaded, it opens MainActivity at once and shows a StartApp ad. A back press
 * builds an exit dialog holding an AdMob native ad. If that ad fails, the StartApp views are
 * stored in fields, click listeners are attached, and one StartApp native ad is requested, which
 * nativeAdListener then writes into those fields.
 */
package id.dranonix.katakatapintar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class MainmenuActivity extends Activity{

	/**
	 * Request code for both storage requests and the only code onRequestPermissionsResult acts on.
	 */
	private static final int PERMISSION_STORAGE = 102;
	/**
	 * Field initialisers hand the activity itself to the ad objects, before onCreate has run.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	/**
	 * Only nativeAdListener assigns this, from the first received ad; klikStartApp ignores clicks
	 * while it is null.
	 */
	private NativeAdDetails nativeAd = null;
	/**
	 * These three stay null until onAdFailedToLoad finds them in the exit dialog's view.
	 */
	private ImageView gambarNativeStartApp = null;
	private TextView judulNativeStartApp = null;
	private TextView jumlahInstalStartApp = null;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialised with an id from a string resource before the loadAd call below.
		StartAppSDK.init(this, getResources().getString(R.string.startApp), false);
		startAppAd.loadAd();
		StartAppAd.disableSplash();
		setContentView(R.layout.activity_mainmenu);
		// The cast requires the manifest's application class to be Count, otherwise it throws
		// ClassCastException.
		Count app=(Count)getApplication();
		app.loadInters();
		// Both requests share PERMISSION_STORAGE, so the result handler
		// cannot tell them apart.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			ActivityCompat.requestPermissions(MainmenuActivity.this, new	String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			ActivityCompat.requestPermissions(MainmenuActivity.this, new	String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_STORAGE);

	}
	public void enterClick (View view){
		Count app= (Count) getApplication();
		InterstitialAd mInterstitialAd=app.getmInterstitialAd();
		// When no interstitial is ready, navigation is not delayed, and a StartApp ad is shown
		// instead.
		if(mInterstitialAd.isLoaded()){
			// Starting MainActivity is deferred to onAdClosed, so the menu stays underneath until
			// the user closes the ad.
			mInterstitialAd.setAdListener(new AdListener(){
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					Intent intent = new Intent(MainmenuActivity.this, MainActivity.class);
					startActivity(intent);

				}
			});
			mInterstitialAd.show();
		} else {
			Intent intent = new Intent(MainmenuActivity.this, MainActivity.class);
			startActivity(intent);
			StartAppAd.showAd(this);
		}
	}
	public void aboutClick (View view){
		Intent intent = new Intent (this ,  AboutActivity.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		LayoutInflater inflater = getLayoutInflater();
		// A new view is inflated on each back press, so each press makes a new ad request and a
		// new dialog.
		final View view =inflater.inflate(R.layout.custom_alert,null);
		NativeExpressAdView mNativeAdmob =view.findViewById(R.id.NativeadView);
		LinearLayout layoutNativeAdmob=view.findViewById(R.id.layoutNativeAdmob);
		// The AdMob area stays hidden until onAdLoaded shows it and hides the StartApp area.
		layoutNativeAdmob.setVisibility(View.GONE);
		AdRequest adRequest = new AdRequest.Builder().build();
		mNativeAdmob.loadAd(adRequest);
		mNativeAdmob.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				LinearLayout layoutNativeAdmob=view.findViewById(R.id.layoutNativeAdmob);
				layoutNativeAdmob.setVisibility(View.VISIBLE);
				LinearLayout rootViewNativeStartApp =view.findViewById(R.id.rootViewNativeStartApp);
				rootViewNativeStartApp.setVisibility(View.GONE);
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				LinearLayout layoutNativeAdmob=view.findViewById(R.id.layoutNativeAdmob);
				layoutNativeAdmob.setVisibility(View.GONE);
				LinearLayout rootViewNativeStartApp =view.findViewById(R.id.rootViewNativeStartApp);
				rootViewNativeStartApp.setVisibility(View.VISIBLE);
				gambarNativeStartApp=view.findViewById(R.id.imageNativeStartApp);
				judulNativeStartApp =view.findViewById(R.id.textNativeStartApp);
				jumlahInstalStartApp =view.findViewById(R.id.deskripsiNativeStartApp);
				setStartAppNativeClickListener();
				startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE340X340), nativeAdListener);
				super.onAdFailedToLoad(i);
			}

		});

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle("Do you want to exit ?");

        // The exit and later buttons are views in the custom layout, so they are wired to this
        // dialog by hand.
        final AlertDialog dialog = builder.create();
		Button btnExit = view.findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });
        Button btnLater = view.findViewById(R.id.btnLater);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
		dialog.show();
	}
	/**
	 * If the received list is empty, nativeAd keeps any earlier value, and that earlier ad is
	 * shown again.
	 */
	private AdEventListener nativeAdListener = new AdEventListener() {
		@Override
		public void onReceiveAd(Ad ad) {
			ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
			if (nativeAdsList.size() > 0){
				nativeAd = nativeAdsList.get(0);
			}
			if(nativeAd !=null) {
				nativeAd.sendImpression(MainmenuActivity.this);
				// Only the image and title are checked; the install count view is assigned
				// together with them in onAdFailedToLoad.
				if (gambarNativeStartApp !=null && judulNativeStartApp !=null)
				{
					gambarNativeStartApp.setEnabled(true);
					judulNativeStartApp.setEnabled(true);
					jumlahInstalStartApp.setEnabled(true);
					gambarNativeStartApp.setImageBitmap(nativeAd.getImageBitmap());
					judulNativeStartApp.setText(nativeAd.getTitle());
					// The text is the install value followed by " instals".
					jumlahInstalStartApp.setText(nativeAd.getInstalls() + " instals");

				}
			}
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {

		}
	};
	/**
	 * The three view fields must already be assigned, or this throws NullPointerException;
	 * onAdFailedToLoad assigns them just before calling it.
	 */
	public void setStartAppNativeClickListener(){
		gambarNativeStartApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				klikStartApp(v);
			}
		});
		judulNativeStartApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				klikStartApp(v);
			}
		});
		jumlahInstalStartApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				klikStartApp(v);
			}
		});
	}
	public void klikStartApp (View view){
		if(nativeAd !=null){
			nativeAd.sendClick(this);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Any other request code is ignored.
		switch (requestCode){
			case PERMISSION_STORAGE: {
				// Read access is asked for again under the same code
				// while it stays denied. Empty results are a request that Android cancelled
				// because another was open; asking again then would recurse without end.
				if (grantResults.length > 0 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
					ActivityCompat.requestPermissions(MainmenuActivity.this, new	String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
				break;
			}
			default:
				break;
		}

	}
}
