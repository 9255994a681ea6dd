/*
 * Retries the reset: it cancels the failure dialog, then runs a new ResetTask on the activity,
 * which may show a fresh failure dialog.
 */
package es.miberel.android.freefalllives.ui;

import android.content.DialogInterface;

import es.miberel.android.arquitectura.clases.Utils;

class ResetFailedDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ResetFailedDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Utils.executeTask(new ResetTask(activity));
	}

}
