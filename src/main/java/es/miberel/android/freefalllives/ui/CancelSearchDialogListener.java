/*
 * Handler that MainActivity passes first to the help dialog. A click only cancels the dialog, and
 * the stored activity is never used.
 */
package es.miberel.android.freefalllives.ui;

import android.content.DialogInterface;

class CancelSearchDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	CancelSearchDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
