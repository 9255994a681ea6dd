/*
 * Opens the store page of one fixed package on each click. It uses the market URI scheme when any
 * of three store package names is installed and the web store address otherwise, e.g. a device
 * with none of them gets the https address.
 */
package es.miberel.android.freefalllives.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import es.miberel.android.arquitectura.clases.Utils;

class SagaLivesClickListener implements View.OnClickListener {

	final MainActivity activity;

	SagaLivesClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		String packageName = "es.miberel.android.sagalives";
		String uri         = "market://details?id=" + packageName;

        if ( !Utils.isPackageInstalled(activity.getApplicationContext(), "com.android.vending") &&
                !Utils.isPackageInstalled(activity.getApplicationContext(), "com.google.market") &&
                !Utils.isPackageInstalled(activity.getApplicationContext(), "com.google.vending") ) {
			uri = "https://play.google.com/store/apps/details?id=" + packageName;
        }

		Intent goToGooglePlay = new Intent();
		goToGooglePlay.setAction(Intent.ACTION_VIEW);
		// NO_HISTORY keeps the store activity out of the back stack once the user leaves it.
		goToGooglePlay.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		goToGooglePlay.setData(Uri.parse(uri));
		activity.startActivity(goToGooglePlay);

	}

}
