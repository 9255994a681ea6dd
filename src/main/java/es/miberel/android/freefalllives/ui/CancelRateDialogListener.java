/*
 * Handler that MainActivity passes to the install dialog. A click only cancels the dialog, and the
 * stored activity is never used.
 */
package es.miberel.android.freefalllives.ui;

import android.content.DialogInterface;

class CancelRateDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	CancelRateDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
