/*
 * Closes the update dialog, then the splash screen exits if the update is mandatory and opens the
 * app otherwise.
 */
package es.miberel.android.arquitectura.ui;

import android.content.DialogInterface;

class ContinueClickListener implements DialogInterface.OnClickListener {
	
	final Splashscreen activity;
	
	ContinueClickListener(Splashscreen activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.continueOrExit();
	}
}
