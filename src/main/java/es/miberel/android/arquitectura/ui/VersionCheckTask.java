/*
 * Runs the version check off the UI thread, then on the UI thread saves the store URL and either
 * opens the app or shows an update dialog. It writes versionChecker and mandatory into the splash
 * activity. The dialog listeners read both values later, so they depend on this task having
 * finished first.
 */
package es.miberel.android.arquitectura.ui;

import android.os.AsyncTask;

import es.miberel.android.arquitectura.R;
import es.miberel.android.arquitectura.clases.UpdateDialogBuilder;
import es.miberel.android.arquitectura.clases.Utils;
import es.miberel.android.arquitectura.clases.VersionChecker;

class VersionCheckTask extends AsyncTask<Void, Void, Integer> {

	final Splashscreen activity;
	private static final String versions = "http://updates.example/versions/";
	
	VersionCheckTask(Splashscreen activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		Thread.currentThread().setName("checkActualizacionAsync");
		activity.versionChecker = new VersionChecker();
		// A debuggable build of package a.b asks for versions/a.b.debug instead of versions/a.b.
		activity.versionChecker.setVersionsUrl(activity, versions+activity.getPackageName()+ (Utils.isDebuggable(activity) ? ".debug" : ""));
		return activity.versionChecker.checkVersion(activity, activity.getPackageName());
	}

	@Override
	protected void onPostExecute(Integer result) {
		activity.prefs.setMarketUrl(activity.versionChecker.getMarketUrl());
		// A result code other than 0, 1 or 2 matches no case, so neither the app nor a dialog is
		// opened.
		switch(result) {
			// Versión actualizada
			case 0:
				activity.prefs.setCheckEnabled(false);
				activity.continueToApp();
				break;
				
			// Actualización obligatoria
			case 1:
				activity.mandatory = true;
				new UpdateDialogBuilder(activity).createUpdateDialog(
					activity.updateClickListener,
					activity.continueClickListener,
					activity.title,
					activity.versionChecker.getChangelog(),
					activity.icon,
					activity.mandatory,
					R.style.AppThemeDialog).show();
				break;
				
			// Actualización opcional disponible
			case 2:
				activity.prefs.setCheckEnabled(false);
				activity.mandatory = false;
				new UpdateDialogBuilder(activity).createUpdateDialog(
					activity.updateClickListener,
					activity.continueClickListener,
					activity.title,
					activity.versionChecker.getChangelog(),
					activity.icon,
					activity.mandatory,
					R.style.AppThemeDialog).show();
				break;
		}
	}
}
