package es.miberel.android.arquitectura.clases;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * Lee del servidor de versiones el fichero de la aplicación, un objeto JSON con versionCode,
 * minVersionCode, changelog, marketUrl y updateSize, y lo compara con la versión instalada.
 */
public class VersionChecker {

	private HttpDownloader downloader = null;
	private String versionsUrl = null;
	private String marketUrl = null;
	private long updateSize = -1;
	private String changelog = null;

	/**
	 * Define la url del fichero de versiones.
	 * @param context Contexto de la aplicación.
	 * @param url Url del fichero de versiones.
	 */
	public void setVersionsUrl(Context context, String url) {
		downloader = new HttpDownloader(context);
		versionsUrl = url;
	}

	/**
	 * Compara la versión instalada con la del servidor.
	 * @param context Contexto de la aplicación.
	 * @param packageName Nombre del paquete de la aplicación.
	 * @return 0 si está actualizada (o no se puede leer el fichero), 1 si la actualización es obligatoria, 2 si es opcional.
	 */
	public int checkVersion(Context context, String packageName) {
		if (!downloader.executeGet(versionsUrl) || downloader.statusCode != HttpURLConnection.HTTP_OK) {
			return 0;
		}
		try {
			JSONObject versions = new JSONObject(downloader.body);
			marketUrl = versions.getString("marketUrl");
			updateSize = versions.optLong("updateSize", -1);
			changelog = versions.getString("changelog");
			int installed = Utils.getVersionCode(context, packageName);
			if (installed < versions.getInt("minVersionCode")) {
				return 1;
			}
			return installed < versions.getInt("versionCode") ? 2 : 0;
		} catch (JSONException e) {
			ErrorLogger.logException(this, e);
			return 0;
		}
	}

	public String getMarketUrl() {
		return marketUrl;
	}

	public long getUpdateSize() {
		return updateSize;
	}

	public String getChangelog() {
		return changelog;
	}
}
