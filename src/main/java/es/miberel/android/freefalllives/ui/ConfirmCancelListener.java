/*
 * Handler for the ad dialog's button. It turns the ad-enabled preference on, so the banner loads
 * on the next resume, then cancels the dialog.
 */
package es.miberel.android.freefalllives.ui;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ConfirmCancelListener(MainActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {

        activity.preferences.setAdEnabled(true);
        dialog.cancel();

	}

}
