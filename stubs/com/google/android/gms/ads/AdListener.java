// Stand-in for Google Mobile Ads: serves no ad, so these are never called.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
