/*
 * Handles the update button by closing the dialog, then opening the store or downloading the APK
 * in the app.
 */
package es.miberel.android.arquitectura.ui;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {
	
	final Splashscreen activity;

	UpdateClickListener(Splashscreen activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// URLs containing market or play.google.com open in the store; any other URL is downloaded
		// directly.
		if(activity.versionChecker.getMarketUrl().contains("market") || activity.versionChecker.getMarketUrl().contains("play.google.com")) {
			activity.openMarket();
		} else {
			activity.downloadUpdate();
		}
	}
}
