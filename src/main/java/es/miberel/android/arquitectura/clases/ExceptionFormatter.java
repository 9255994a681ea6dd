/*
 * Builds the analytics text for an exception: a header with timestamp, environment and app version
 * from AnalyticsHelper, then optional extra data, the thread name and the full stack trace.
 */
package es.miberel.android.arquitectura.clases;

import android.util.Log;

import com.google.analytics.tracking.android.r;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ExceptionFormatter implements r
{	
	/**
	 * Da formato a una excepción para su envío a las estadísticas.
	 */
	@Override
	public String a(String threadName, Throwable t) {		
		// environment and appInfo print as "null" until AnalyticsHelper.initialize has set them.
		String header = String.format("%s#%s#%s", 
				new SimpleDateFormat("dd/MM/yyyy-HH:mm:ss", new Locale("es","ES")).format(new Date()),   
				AnalyticsHelper.environment, 
				AnalyticsHelper.appInfo);
		
		String msgDatosExtra = "";
		// When extraData is null the label is left out entirely.
		if (AnalyticsHelper.extraData != null)
			msgDatosExtra = "DatosExtra: " + AnalyticsHelper.extraData + ", ";
		
		return String.format("[%s] %sThread: %s, Excepción: %s", 
				 header,
				 msgDatosExtra, 
				 threadName,
				 Log.getStackTraceString(t));
	}	
}
