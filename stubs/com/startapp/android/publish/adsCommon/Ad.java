// Stand-in for the StartApp SDK, which no registry serves.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public abstract class Ad {
	protected final Context context;

	public Ad(Context context) {
		this.context = context;
	}
}
