/*
 * Copies the spinner's selected row into the activity's selection fields, parsing the id as an
 * int, then starts ResetTask.
 */
package es.miberel.android.freefalllives.ui;

import android.view.View;

import es.miberel.android.arquitectura.clases.Utils;

class ResetClickListener implements View.OnClickListener {

	final MainActivity activity;

	ResetClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Leer opciones de usuario
		activity.selectedId        = Integer.parseInt(((String[]) activity.spinner.getSelectedItem())[0]);
		activity.selectedName      = ((String[]) activity.spinner.getSelectedItem())[1];
		activity.selectedPackage   = ((String[]) activity.spinner.getSelectedItem())[2];

		// The fields must be set before the task starts, because its onPreExecute and background
		// step both read them.
		Utils.executeTask(new ResetTask(activity));
	}

}
