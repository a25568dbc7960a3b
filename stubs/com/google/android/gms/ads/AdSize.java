// Stand-in for Google Mobile Ads: serves no ad. Only the members that Zombie Match uses.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
	/**
	 * A fixed 50 dp, where the library's smart banner height varies with the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	private final int heightDp;

	AdSize(int heightDp) {
		this.heightDp = heightDp;
	}

	public int getHeightInPixels(Context context) {
		return (int) (heightDp * context.getResources().getDisplayMetrics().density);
	}
}
