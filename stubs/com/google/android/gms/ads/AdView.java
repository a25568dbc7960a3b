// Stand-in for Google Mobile Ads: an empty banner view that serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = AdSize.SMART_BANNER.getHeightInPixels(getContext());
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	/**
	 * Requests nothing, unlike the library, which loads an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
