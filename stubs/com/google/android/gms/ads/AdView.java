/*
 * Stand-in for the ad service's banner view (not served by any registry here). It fetches and shows
 * no ads: it is an empty view, and tapping it opens "the ad", which tells the AdListener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdListener adListener = null;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		setMinimumHeight(adSize.height);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (adListener != null) {
			adListener.onAdOpened();
		}
		return true;
	}
}
