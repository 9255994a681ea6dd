package es.miberel.android.freefalllives.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import es.miberel.android.freefalllives.R;

/**
 * Preferencias de la aplicación: anuncios activados, último juego elegido y contador de
 * llamadas para el diálogo de anuncios.
 */
public class Preferences {

	private static final String AD_ENABLED = "adEnabled";
	private static final String SELECTION = "selection";
	private static final String AD_DIALOG_COUNT = "adDialogCount";

	private final Context context;
	private final SharedPreferences prefs;

	public Preferences(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	public boolean isAdEnabled() {
		return prefs.getBoolean(AD_ENABLED, false);
	}

	public void setAdEnabled(boolean enabled) {
		prefs.edit().putBoolean(AD_ENABLED, enabled).apply();
	}

	/**
	 * @return El nombre del último juego elegido, "" si no hay ninguno guardado.
	 */
	public String getSavedSelection() {
		return prefs.getString(SELECTION, "");
	}

	public void saveSelection(String name) {
		prefs.edit().putString(SELECTION, name).apply();
	}

	/**
	 * Cuenta una llamada más.
	 * @param n Cada cuántas llamadas se muestra el diálogo.
	 * @return true en cada n-ésima llamada mientras los anuncios están desactivados.
	 */
	public boolean shouldShowAdDialog(int n) {
		int count = prefs.getInt(AD_DIALOG_COUNT, 0) + 1;
		prefs.edit().putInt(AD_DIALOG_COUNT, count).apply();
		return !isAdEnabled() && count % n == 0;
	}

	/**
	 * @param n Número que se incluye en el texto.
	 * @return El texto de recompensa que sigue al agradecimiento.
	 */
	public String getRewardText(int n) {
		return String.format(context.getString(R.string.main_ad_recompensa), n);
	}
}
