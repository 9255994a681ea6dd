package es.miberel.android.arquitectura.clases;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

	/**
	 * Muestra un mensaje emergente.
	 * @param context Contexto de la aplicación.
	 * @param text Texto a mostrar.
	 * @param duration Toast.LENGTH_SHORT o Toast.LENGTH_LONG.
	 */
	public static void show(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
