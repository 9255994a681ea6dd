/*
 * Click handler for the help button. It hands off to MainActivity.showHelpDialog, which builds and
 * shows the non-cancelable help dialog.
 */
package es.miberel.android.freefalllives.ui;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

	final MainActivity activity;

	HelpClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHelpDialog();
	}

}
