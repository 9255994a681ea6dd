package es.miberel.android.arquitectura.clases;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Preferencias de la comprobación de actualizaciones. Una vez desactivada, la comprobación queda
 * desactivada solo durante el resto del día.
 */
public class UpdatePrefs {

	private static final String CHECK_OFF_DAY = "checkOffDay";
	private static final String MARKET_URL = "marketUrl";

	private final SharedPreferences prefs;

	public UpdatePrefs(Context context) {
		prefs = context.getSharedPreferences("updates", Context.MODE_PRIVATE);
	}

	/**
	 * Indica si se han de buscar actualizaciones.
	 * @return true salvo que la comprobación se haya desactivado hoy.
	 */
	public boolean shouldCheckUpdate() {
		return !today().equals(prefs.getString(CHECK_OFF_DAY, ""));
	}

	/**
	 * Activa la comprobación o la desactiva hasta el día siguiente.
	 * @param enabled true para activarla, false para desactivarla durante el resto del día.
	 */
	public void setCheckEnabled(boolean enabled) {
		prefs.edit().putString(CHECK_OFF_DAY, enabled ? "" : today()).apply();
	}

	/**
	 * Guarda la url de descarga de la última versión.
	 * @param url Url de descarga.
	 */
	public void setMarketUrl(String url) {
		prefs.edit().putString(MARKET_URL, url).apply();
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}
}
