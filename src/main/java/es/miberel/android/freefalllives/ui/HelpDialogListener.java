/*
 * Cancels the dialog for whichever button is pressed, so the dialog's cancel listener, if one is
 * set, also runs.
 */
package es.miberel.android.freefalllives.ui;

import android.content.DialogInterface;

class HelpDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	HelpDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
