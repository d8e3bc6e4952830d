// Stand-in for the StartApp SDK, which no registry serves.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
	public enum NativeAdBitmapSize {
		/**
		 * Only the 340 by 340 size exists here; StartApp offers several sizes.
		 */
		SIZE340X340(340);

		final int size;

		NativeAdBitmapSize(int size) {
			this.size = size;
		}
	}

	int adsNumber;
	boolean autoBitmapDownload;
	NativeAdBitmapSize imageSize;

	public NativeAdPreferences setAdsNumber(int adsNumber) {
		this.adsNumber = adsNumber;
		return this;
	}

	public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
		this.autoBitmapDownload = autoBitmapDownload;
		return this;
	}

	public NativeAdPreferences setImageSize(NativeAdBitmapSize imageSize) {
		this.imageSize = imageSize;
		return this;
	}
}
