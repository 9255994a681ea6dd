/*
 * Runs the reset for the chosen game off the main thread behind a progress dialog, then maps the
 * numeric outcome to a follow-up dialog. onPreExecute shows the progress dialog, doInBackground
 * calls resetGame, and onPostExecute hands the code to showResult. The codes are: 0, the game was
 * stopped, the native method ran, the game was relaunched and this activity finished; 1, the
 * package is not installed; 2, root access is missing.
 */
package es.miberel.android.freefalllives.ui;

import android.os.AsyncTask;

import es.miberel.android.arquitectura.clases.Exec;
import es.miberel.android.arquitectura.clases.Utils;
import es.miberel.android.freefalllives.R;
import es.miberel.android.freefalllives.helpers.ProgressDialogHelper;

class ResetTask extends AsyncTask<Void, Void, Integer> {

	final MainActivity activity;

	ResetTask(MainActivity activity) {
		this.activity = activity;
	}

	private ProgressDialogHelper dialog = null;

	protected Integer resetGame(Void... params) {

		// Iniciar el proceso de reseteo de contadores
		Thread.currentThread().setName("trickAsync");

		// The choice is saved before any check, so onStart restores it even when the reset fails.
		activity.preferences.saveSelection(activity.selectedName);

		int result = 0;

		if ( Utils.isPackageInstalled(activity.getApplicationContext(), activity.selectedPackage) ) {

			if ( Utils.hasRootAccess(activity.getApplicationContext()) ) {
				// A reset that gets past the root check turns the ad-enabled preference off.
				if ( activity.preferences.isAdEnabled() ) {
					activity.preferences.setAdEnabled(false);
				}
				Utils.killProcess(activity.getApplicationContext(), activity.selectedPackage);
				// After the process is killed, a root shell force-stop is also run, then fc and
				// the game's launch intent follow.
				Exec.script(activity.getApplicationContext(), true, "am force-stop " + activity.selectedPackage);
				activity.fc();
				activity.startActivity(
						activity.getPackageManager()
								.getLaunchIntentForPackage(activity.selectedPackage));
				activity.finish();
			} else {
				result = 2;
			}

		} else {
			result = 1;
		}

		return Integer.valueOf(result);

	}

	protected void showResult(Integer value) {

		// The progress dialog is dismissed before any follow-up dialog appears.
		if( dialog != null && dialog.progressDialog.isShowing() ) {
			dialog.progressDialog.dismiss();
		}

		// Code 0 shows nothing, since the activity has already been finished.
		switch (value) {
			case 0:
				break;
			case 1:
				activity.showInstallDialog();
				break;
			case 2:
				activity.showResetFailedDialog();
				break;
			default:
				break;
		}

	}

	@Override
	protected Integer doInBackground(Void... params) {
		return resetGame(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialogHelper(activity);
		// The message formats the game name looked up as a string resource, as the spinner label
		// does, but without lowercasing.
		dialog.setMessage(
				String.format(
						activity.getString(R.string.dialog_progress),
						activity.getText(
								activity.getResources()
										.getIdentifier(
												activity.selectedName,
												"string",
												activity.getPackageName()
										)).toString()
				)
		);
		dialog.progressDialog.show();
	}

}
