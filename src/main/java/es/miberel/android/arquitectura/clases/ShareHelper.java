package es.miberel.android.arquitectura.clases;

import android.app.Activity;
import android.content.Intent;

import es.miberel.android.arquitectura.R;

public class ShareHelper {

	private final Activity activity;

	public ShareHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Abre el selector para compartir un texto con el nombre, la versión y el enlace de la aplicación.
	 * @param appName Nombre de la aplicación.
	 * @param version Versión de la aplicación.
	 * @param url Enlace de descarga.
	 */
	public void share(String appName, String version, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		intent.putExtra(Intent.EXTRA_TEXT, appName + " v" + version + ": " + url);
		activity.startActivity(Intent.createChooser(intent, activity.getText(R.string.compartir_titulo)));
	}
}
