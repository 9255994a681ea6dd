package es.miberel.android.arquitectura.clases;

/**
 * Interfaz para el manejo de eventos de la descarga de ficheros.
 */
public interface DownloadListener {
	/**
	 * Este método se invocará cuando una descarga se haya realizado con éxito.
	 * @param filePath Ruta completa al fichero descargado.
	 */
	void onSuccess(String filePath);
	/**
	 * Este método se invocará cuando una descarga haya fallado.
	 */
	void onFailure();
}
