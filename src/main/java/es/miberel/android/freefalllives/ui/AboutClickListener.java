/*
 * Shows the about dialog from DialogBuilder on each click, made non-cancelable so only the
 * dialog's own buttons can close it.
 */
package es.miberel.android.freefalllives.ui;

import android.app.Dialog;
import android.view.View;

import es.miberel.android.freefalllives.helpers.DialogBuilder;

class AboutClickListener implements View.OnClickListener {

	final MainActivity activity;

	AboutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogBuilder builder = new DialogBuilder(activity);
		Dialog dialog = builder.createAboutDialog();
		dialog.setCancelable(false);
		dialog.show();
	}

}
