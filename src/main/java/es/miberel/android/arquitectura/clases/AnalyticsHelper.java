package es.miberel.android.arquitectura.clases;

import android.content.Context;

import com.google.analytics.tracking.android.an;
import com.google.analytics.tracking.android.as;
import com.google.analytics.tracking.android.at;
import com.google.analytics.tracking.android.be;
import com.google.analytics.tracking.android.p;
import com.google.analytics.tracking.android.s;

/**
 * Clase para la generación de estadísticas de uso con Google Analytics
 */
public final class AnalyticsHelper {
	
	/**
	 * initialized guards the one-time setup, and analyticsActivated makes the logcat level be set
	 * only once.
	 */
	private static boolean initialized = false;	
	private static boolean analyticsActivated = false;
	private static be tracker = null;
		
	static String appInfo = null;
	static String environment = null;
	/**
	 * Datos extra que pueden ser incluidos al incluir la traza en las estadísticas
	 */
	public static String extraData = null;
	
	/**
	 * Inicializa motor de estadísticas.
	 * @param context Contexto de la aplicación (usar getApplicationContext())
	 */
	public static void initialize(Context context) {
		if (!initialized) {			
			// Format "code#vname": for example, version code 12 and name "1.3" give "12#v1.3".
			appInfo = String.format("%s#v%s", 
					Utils.getAppVersionCode(context),
					Utils.getAppVersionName(context));
					
			environment = Utils.isDebuggable(context) ? "DESA" : "PROD";
			
			// Si el manejador de excepciones por defecto es el de las estadísticas, instalamos el formatter para introducir
			// la versión y el entorno en las trazas de las excepciones no capturadas.
			Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			// The formatter is only installed when the current default handler is an instance of
			// s. Otherwise uncaught exceptions keep their existing format.
			if (handler instanceof s) {
				s customHandler = (s)handler;
				customHandler.a(new ExceptionFormatter());
			}
			
			// En modo debug definimos el nivel de los mensajes del tracker que se muestran en logcat
			if (!analyticsActivated && Utils.isDebuggable(context)) {						
				an googleAnalytic = an.a(context);
				googleAnalytic.d().a(as.ERROR);								
				
				analyticsActivated = true;
			}
			initialized = true;
		}
				
		// Outside the guard, so every call fetches the tracker again for the given context.
		tracker = p.a(context);
	}
	
	/**
	 * Envía a las estadísticas el nombre de la pantalla activa de la aplicación.
	 * @param context Contexto de la aplicación (usar getApplicationContext())
	 * @param screenName Nombre de la pantalla activa.
	 */
	public static void trackScreen(Context context, String screenName) {
		initialize(context);
		
		tracker.a("&cd", screenName);
		tracker.a(at.b().a());
	}
	
	/**
	 * Envía a las estadísticas la traza de una excepción.
	 * @param ex Excepción a incluir en las estadísticas.
	 */
	public static void reportException(Exception ex) {
		// ErrorLogger calls this for every logged exception. Until initialize or trackScreen has
		// run there is no tracker, and the exception is not sent.
		if (tracker == null) return;
		ExceptionFormatter formatter = new ExceptionFormatter();
		tracker.a(at.a(formatter.a(Thread.currentThread().getName(), ex), false).a());
	}
	
	/**
	 * Envía a las estadísticas el nombre de la clase del contexto actual.
	 * @param context Contexto actual.
	 */
	public static void trackActivity(Context context) {					
		// The context's fully qualified class name is used as the screen name.
		AnalyticsHelper.trackScreen(context, context.getClass().getName());
	}
	
}
