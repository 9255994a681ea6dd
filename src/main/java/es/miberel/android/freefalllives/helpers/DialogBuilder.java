/*
 * Builds the main screen's AlertDialogs. Each one goes through builder(), which sets the launcher
 * icon, a title resource and a message. Callers pass in the click listeners and must show the
 * returned dialog. searchDialog gives the reset-failed and help dialogs the same three buttons:
 * cancel as negative, a caller-chosen positive, and a web search as neutral.
 */
package es.miberel.android.freefalllives.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import es.miberel.android.arquitectura.clases.Utils;
import es.miberel.android.freefalllives.R;

/**
 * Crea los diálogos de la pantalla principal con los controladores que se le pasan.
 */
public class DialogBuilder {

	private final Activity activity;

	public DialogBuilder(Activity activity) {
		this.activity = activity;
	}

	public AlertDialog createAboutDialog() {
		// The about text is formatted with the app name and the version name; the positive button
		// has a null listener, so it only dismisses the dialog.
		return builder(R.string.dialog_about_titulo, activity.getString(R.string.dialog_about_texto,
				activity.getString(R.string.app_name), Utils.getAppVersionName(activity)))
				.setPositiveButton(R.string.dialogos_aceptar, null)
				.create();
	}

	/**
	 * @param gameName Nombre del recurso de texto con el nombre del juego.
	 */
	public AlertDialog createInstallDialog(DialogInterface.OnClickListener install,
			DialogInterface.OnClickListener cancel, String gameName) {
		// gameName is looked up as a string resource name at run time; if no such resource exists,
		// getIdentifier returns 0 and getText throws.
		CharSequence name = activity.getText(activity.getResources().getIdentifier(gameName, "string", activity.getPackageName()));
		return builder(R.string.dialog_install_titulo, activity.getString(R.string.dialog_install_texto, name))
				.setPositiveButton(R.string.dialogos_instalar, install)
				.setNegativeButton(R.string.dialogos_cancelar, cancel)
				.create();
	}

	public AlertDialog createResetFailedDialog(DialogInterface.OnClickListener cancel,
			DialogInterface.OnClickListener retry, DialogInterface.OnClickListener search) {
		return searchDialog(R.string.dialog_resetfailed_titulo, R.string.dialog_resetfailed_texto,
				cancel, R.string.dialogos_reintentar, retry, search);
	}

	public AlertDialog createHelpDialog(DialogInterface.OnClickListener cancel,
			DialogInterface.OnClickListener ok, DialogInterface.OnClickListener search) {
		return searchDialog(R.string.dialog_help_titulo, R.string.dialog_help_texto,
				cancel, R.string.dialogos_aceptar, ok, search);
	}

	public AlertDialog createAdDialog(DialogInterface.OnClickListener confirm) {
		// The negative button has no listener, so only confirm reacts to the user's choice.
		return builder(R.string.dialog_ad_titulo, activity.getString(R.string.dialog_ad_texto))
				.setPositiveButton(R.string.dialogos_aceptar, confirm)
				.setNegativeButton(R.string.dialogos_cancelar, null)
				.create();
	}

	private AlertDialog searchDialog(int title, int text, DialogInterface.OnClickListener cancel,
			int positiveLabel, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener search) {
		// Only the positive label differs between the two callers: retry for a failed reset,
		// accept for help.
		return builder(title, activity.getString(text))
				.setNegativeButton(R.string.dialogos_cancelar, cancel)
				.setPositiveButton(positiveLabel, positive)
				.setNeutralButton(R.string.dialogos_buscar, search)
				.create();
	}

	private AlertDialog.Builder builder(int title, String message) {
		return new AlertDialog.Builder(activity)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(title)
				.setMessage(message);
	}
}
