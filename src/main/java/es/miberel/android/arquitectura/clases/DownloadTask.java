package es.miberel.android.arquitectura.clases;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Tarea Async para la descarga de ficheros.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {
	/**
	 * context must implement DownloadListener, because the result is delivered by casting it.
	 * sUrl[0] is the URL or asset name, and sUrl[1] is the target file name.
	 */
	private Context context = null;
	private ProgressDialog progressDialog = null;
	private File targetDir = null;
	private String filePath = null;
	private boolean finished = false;
	private long expectedLength = -1;
	private boolean internalStorage = false;
	
	/**
	 * Constructor con parámetros.
	 * @param context Contexto de la aplicación.
	 * @param progressDialog Diálogo de progreso de la descarga.
	 * @param expectedLength Tamaño esperado del fichero a descargar.
	 */
	public DownloadTask(Context context, ProgressDialog progressDialog, long expectedLength) {
		this.context = context;
		this.progressDialog = progressDialog;
		this.expectedLength = expectedLength;
		this.internalStorage = false;
	}

	/**
	 * Descarga un fichero.
	 */
	protected String downloadFile(String... sUrl) {					
		InputStream input = null;
		OutputStream output = null;
		Thread.currentThread().setName("DownloadFile");

		try {			
			// Definimos el directorio de destino: almacenamiento interno, externo si está montado o la caché
			if (this.internalStorage) {
				this.targetDir = new File(this.context.getFilesDir().getAbsolutePath());
			}
			else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				this.targetDir = new File(Environment.getExternalStorageDirectory(), "android/data/" + context.getPackageName());
		    }
			else {
				this.targetDir = this.context.getCacheDir();
		    }			
						
			if (!this.targetDir.exists()) {				
				this.targetDir.mkdirs();
			}
			
			HttpDownloader httpDown = new HttpDownloader(this.context);
			
			// Obtenemos el InputStream de la descarga
			String url = sUrl[0];
			long fileSize = -1;
			if (url.startsWith("http")) {						
				// A ts timestamp parameter is appended so caches do not serve an old copy. It uses
				// '&' when a '?' appears after the first character.
				input = httpDown.openUrl(url + ((url.indexOf("?") > 0) ? "&ts=" + System.currentTimeMillis() : "?ts=" + System.currentTimeMillis()));
				fileSize = httpDown.contentLength;
			}
			// Si es una referencia a assets, la leemos de ahi.
			else { 												
				// Anything not starting with "http" is read as an asset path.
				input = httpDown.openAsset(url);				
				fileSize = httpDown.contentLength;
			}

			// this will be useful to display download percentage
			// might be -1: server did not report the length
			if (fileSize == -1) {			
				// With no reported length, expectedLength is used, or 1,000,000 if that is also
				// -1. This value only sets the progress maximum.
				fileSize = (this.expectedLength == -1) ? 1000000 : this.expectedLength;
			}
			
			// Definimos el tamaño máximo del progreso del diálogo
			this.progressDialog.setMax((int)fileSize);		
			
			// A size of 0 skips the download, so finished stays false and onFailure is called. A
			// null stream from openUrl throws inside the try and also ends in onFailure.
			if (fileSize > 0) {
				long total = 0;
				int count;			
				String fileName = sUrl[1];			
				this.filePath = this.targetDir + "/" + fileName;

				// Creamos el fichero de descarga.
				output = new FileOutputStream(this.filePath);

				// Realizamos la descarga
				byte data[] = new byte[1024];
				// Progress stops updating once total passes fileSize, but writing continues until
				// the stream ends.
				while ((count = input.read(data)) != -1) {
					total += count;
					// Publicamos el progreso mientras no se supere el tamaño esperado.
					if (total <= fileSize) 											
						publishProgress((int) total);									

					// Escribimos el bloque de datos.
					output.write(data, 0, count);
				}

				// Set only after the whole stream has been copied. Any exception resets it to
				// false.
				this.finished = true;
			}

		} catch (Exception e) {
			finished = false;
			ErrorLogger.logException(this, e);
		} finally {
			try {
				// Cerramos ficheros.
				if (output != null) {
					output.flush();
					output.close();
				}
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				ErrorLogger.logException(this, e);
			}			
		}
		return null;		
	}

	/**
	 * Acciones a realizar cuando la descarga ha finalizado.
	 * @param result Resultado de la descarga.
	 */
	protected void onDownloadFinished(String result) {		
		if (finished) {
			((DownloadListener)context).onSuccess(this.filePath);
		}
		else {
			((DownloadListener)context).onFailure();			
		}
	}

	/**
	 * Muestra el progreso de la actualización.
	 * @param progress Progreso de la actualización.
	 */
	protected void updateProgress(Integer... progress) {
		this.progressDialog.setProgress(progress[0]);
	}

	@Override
	protected String doInBackground(String... sUrl) {
		return downloadFile(sUrl);
	}

	@Override
	protected void onPostExecute(String result) {
		onDownloadFinished(result);		
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		updateProgress(progress);
	}	
}
