package es.miberel.android.arquitectura.clases;

import android.util.Log;

public final class ErrorLogger {
	
	/**
	 * Registra una excepción en el log y la envía a las estadísticas.
	 *@param parent Objeto que mantiene la referencia a la excepción.
	 *@param e Excepción a registrar
	 */
	public static void logException(Object parent, Exception e) {							
		// Every logged exception is also sent to analytics once AnalyticsHelper has its tracker.
		AnalyticsHelper.reportException(e);
		
		String stackTrace = Log.getStackTraceString(e);
		// Index 3 skips the frames of the stack walk and of this method, so the log names the
		// calling method. Adding a wrapper layer around these calls would shift it.
		Log.e(parent.getClass().getSimpleName(), Thread.currentThread().getStackTrace()[3].getMethodName() + ": " + stackTrace);
	}	
	
	/**
	 * Registra un mensaje en el log y lo envía a las estadísticas como excepción.
	 *@param parent Objeto que invoca al método de registro.
	 *@param msg Mensaje a registrar
	 */
	public static void logMessage(Object parent, String msg) {						
		// Replaced so both the Exception and the log line carry text.
		if (msg == null) msg = "texto nulo";
		
		AnalyticsHelper.reportException(new Exception(msg));
		
		Log.e(parent.getClass().getSimpleName(), Thread.currentThread().getStackTrace()[3].getMethodName() + ": " + msg);
	}	
}
