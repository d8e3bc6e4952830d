// Stand-in for the StartApp SDK, which no registry serves.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class NativeAdDetails {
	private final String title, installs;
	private final Bitmap image;

	NativeAdDetails(String title, String installs, Bitmap image) {
		this.title = title;
		this.installs = installs;
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public String getInstalls() {
		return installs;
	}

	public Bitmap getImageBitmap() {
		return image;
	}

	/**
	 * Reports nothing here, unlike StartApp, which records the impression.
	 */
	public void sendImpression(Context context) {}

	public void sendClick(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.invalid/" + title.replace(' ', '-'))));
	}
}
