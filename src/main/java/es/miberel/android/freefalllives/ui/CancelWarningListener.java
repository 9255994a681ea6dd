/*
 * Handler that MainActivity passes first to the reset-failed dialog. A click only cancels the
 * dialog, and the stored activity is never used.
 */
package es.miberel.android.freefalllives.ui;

import android.content.DialogInterface;

class CancelWarningListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	CancelWarningListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
