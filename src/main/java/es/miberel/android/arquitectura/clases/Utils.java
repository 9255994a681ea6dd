package es.miberel.android.arquitectura.clases;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Static helpers for package data, root detection, process control and in-place file edits.
 */
public class Utils {
    /**
     * Ejecuta una tarea. En Android 3.0 o posterior utiliza un pool de subprocesos, de lo contrario los divide en serie.
     *
     * @param asyncTask Tarea a lanzar.
     * @param params Parametros de lanzamiento.
     * @return El objeto de ejecuci'on de AsyncTask lanzado con los parámetros pasados.
     */
	@SuppressWarnings("unchecked")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
   	public static <T> AsyncTask<T, ?, ?> executeTask(AsyncTask<T, ?, ?> asyncTask, T... params) {								
		// executeOnExecutor exists only from API 11. The shared THREAD_POOL_EXECUTOR lets tasks
		// run in parallel instead of queuing behind each other as with execute().
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 			
		            ? asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params) 
		    	    : asyncTask.execute(params); 
	}		
		
	/**
	 * Obtiene el nombre del dispositivo.
	 * @return El nombre del dispositivo.
	 */
	public static String getDeviceModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * Indica si la aplicación actual se encuentra en modo DEBUG o no.
	 * @param con Contexto de la aplicación ((usar getApplicationContext()).
	 * @return true si se encuentra en modo DEBUG, false en otro caso.
	 */
	public static boolean isDebuggable(Context con) {
		boolean debuggable = false;

		PackageManager pm = con.getPackageManager();
		try {
			// Reads the FLAG_DEBUGGABLE bit of the package flags. An unknown package leaves the
			// result false.
			debuggable = (0 != (pm.getPackageInfo(con.getPackageName(), 0).applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE)); 
		} catch (NameNotFoundException e) {
		    // No se hace nada
		}

		return debuggable;
	}

	/**
	 * Indica si la aplicación actual está instalada o no en el dispositivo.
	 * @param con Contexto de la aplicación ((usar getApplicationContext()).
	 * @param aplicacion Nombre del paquete de la aplicación a comprobar.
	 * @return true si la aplicación está instalada, false en otro caso.
	 */
	public static boolean isPackageInstalled(Context con, String aplicacion)  {
		boolean instalada = false;

		PackageManager pm = con.getPackageManager();
		try {
			// A missing package throws NameNotFoundException, which is logged and reported to
			// analytics. Each check for an absent package therefore produces an error entry.
			pm.getPackageInfo(aplicacion, 0);	
			instalada = true;
		} catch (NameNotFoundException e) {
			ErrorLogger.logException(con, e);
		}
		return instalada;
	}	
	
	/**
	 * Obtiene la versión (en formato legible) de la aplicación que se pasa.
	 * @param con Contexto de la aplicación ((usar getApplicationContext()).
	 * @param aplicacion Nombre del paquete de la aplicación.
	 * @return La versión (en formato legible) de la aplicación que se pasa.
	 */
	public static String getVersionName(Context con, String aplicacion)  {
		// Stays "0" when the package is not installed.
		String version = "0";

		PackageManager pm = con.getPackageManager();
		try {			
			version = pm.getPackageInfo(aplicacion, 0).versionName;	
		}
		catch (NameNotFoundException e) {
			// No se hace nada
		}
		return version;
	}	

	/**
	 * Comprueba la firma de la aplicación en ejecución contra los hashes conocidos.
	 * @param con Contexto de la aplicación ((usar getApplicationContext()).
	 * @return true si la firma no coincide con ninguno de los hashes conocidos, false en otro caso.
	 */
	public static boolean hasValidSignature(Context con) {        
		// Only the hashCode of the first signature is compared. A failed package lookup leaves
		// HashesOk at 0, so it also returns true.
		int HashesOk = 0;                 
		try {
			PackageInfo packageInfo = con.getPackageManager().getPackageInfo(con.getPackageName(), PackageManager.GET_SIGNATURES);                
			Signature[] signatures = packageInfo.signatures;                 
			
			if (signatures.length > 0)
			{
				// Se comprueban los hashes conocidos.
				if (signatures[0].hashCode() == -436814314
				  || signatures[0].hashCode() == -1739400656 )
					HashesOk = 1;                                                         
			}
		}         
		catch (NameNotFoundException e) {
			ErrorLogger.logException(con, e);
		}         
		return HashesOk==0 ? true : false;                  
	 
	}   	
	
	/**
	 * Obtiene la versión (en formato numérico) de la aplicación que se pasa.
	 * @param con Contexto de la aplicación ((usar getApplicationContext()).
	 * @param aplicacion Nombre del paquete de la aplicación.
	 * @return La versión (en formato numérico) de la aplicación que se pasa.
	 */
	public static int getVersionCode(Context con, String aplicacion)  {
		// Stays 0 when the package is not installed.
		int version = 0;

		PackageManager pm = con.getPackageManager();
		try {
			version = pm.getPackageInfo(aplicacion, 0).versionCode;	
		}
		catch (NameNotFoundException e) {
			// No se hace nada
		}
		return version;
	}	

	/**
	 * Obtiene el nombre del paquete de la aplicación.
	 * @param con Contexto de la aplicación.
	 * @return El nombre del paquete de la aplicación.
	 */
	public static String getPackageName(Context con) {
	  	// Null only when getPackageName throws.
	  	String packageName = null;
	  	try {
	  		packageName = con.getPackageName();	
    	}    
	  	catch (Exception ex) {
	  		ErrorLogger.logException(con, ex);
	  	}
	  	return packageName;
	}
	
	/**
	 * Obtiene el nombre de la versión (en formato legible) de la aplicación que se pasa.
	 * @param con Contexto de la aplicación.
	 * @return El nombre de la versión (en formato legible) de la aplicación que se pasa.
	 */
	public static String getAppVersionName(Context con) {
	  	return Utils.getVersionName(con, getPackageName(con)); 	
	}
	
	/**
	 * Obtiene el código de la versión de la aplicación actual.
	 * @param con Contexto de la aplicación.
	 * @return El código de la versión (en formato numérico) de la aplicación que se pasa.
	 */
	public static int getAppVersionCode(Context con) {
	  	return Utils.getVersionCode(con, Utils.getPackageName(con));	
	}

	/**
	 * Elimina el primer proceso cuyo nombre contenga el texto indicado.
	 * @param con Contexto de la aplicación.
	 * @param name El nombre del proceso a eliminar. 
	 * @return true si se ha encontrado y eliminado el proceso, false en otro caso.
	 */
	public static boolean killProcess(Context con, String name) {	 
        // Matches by substring, so "com.app" also matches "com.app:remote". Only the first
        // matching process is acted on before the loop breaks.
        try {	       	
        		ActivityManager activityManager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);	
        		List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
        		boolean enc = false;        		
        		for (ActivityManager.RunningAppProcessInfo app: apps) {        			       			           			
        			if (app.processName.contains(name)) {
        				enc = true;
        				// The app's own process is killed by pid directly, with no package-level
        				// call.
        				if (app.pid == android.os.Process.myPid()) {
        					android.os.Process.killProcess(app.pid);
        					break;
        				}
        				else {
        					// Intentar eliminar el proceso con la API de android
        					Method forceStopPackage = null;
        					try {
    							forceStopPackage = activityManager.getClass().getMethod("killBackgroundProcesses", String.class);
    						} catch (NoSuchMethodException e) {
    							// Si no existe, se intenta con restartPackage
    							try {
									forceStopPackage = activityManager.getClass().getMethod("restartPackage", String.class);
								} catch (NoSuchMethodException e1) {            								
									ErrorLogger.logException(con, e);
								}            							
    						}
    						if (forceStopPackage != null) {
    							try {
    								// The search text itself is passed as the package name to the
    								// reflective call. The pid kill below follows whether or not
    								// this call succeeded.
    								forceStopPackage.invoke(activityManager, name);
    							} catch (Exception e) {
    								ErrorLogger.logException(con, e);
    							}	        									
        					}          							        						        					
        					android.os.Process.killProcess(app.pid);
        					break;
        				}        				
        			}
        		}	            
	            // True once a matching process was found, whatever the outcome of the kill.
	            return enc;
	    } 
		catch (Exception e) {		
			ErrorLogger.logException(con, e);
			return false;
		}   	      
	}
	
	/**
	 * Comprueba si el terminal tiene acceso a root. Para ello ejecuta en modo root un comando nulo y determina si ha ocurrido algún error.
	 * @param con Contexto de la aplicación.
	 * @return true si tiene acceso a root, false en otro caso.
	 */
	public static boolean hasRootAccess(Context con)	{
	    boolean esRoot = false;	        
		try {		
			// "exit 0" prints nothing. A granted root shell yields an empty list, which
			// parseOutput turns into "" (non-null), while no root yields null.
			String sOut = Exec.runCommand(con, true, "exit 0");					
			esRoot = sOut != null; 			
		}
		catch (Exception e) {
			ErrorLogger.logException(con, e);
		}
		return esRoot;
	}    
	
	/**
	 * Obtiene la ruta donde almacena sus datos una aplicación.
	 * @param con Contexto de la aplicación.
	 * @param appPackagename Nombre del paquete de la aplicación.
	 * @return La ruta donde almacena sus datos la aplicación.
	 */
	public static String getAppDataFolder(Context con, String appPackagename) {
		// Stays "" when the package is not found.
		String folder = "";
		try {
			PackageManager pm = con.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(appPackagename, 0);
            folder = packageInfo.applicationInfo.dataDir;			
		} catch (NameNotFoundException e) {						
			// No se hace nada			
		}
		return folder;
	}

	/**
	 * Reemplaza en un fichero todas las líneas que contengan una cadena de texto por otra.
	 * @param sFichero Ruta al fichero a modificar.
	 * @param matchStr Cadena a buscar en las líneas.
	 * @param replaceWithStr Texto de reemplazo de las líneas a cambiar.
	 */
	public static void replaceLineInFile(String sFichero, String matchStr, String replaceWithStr) {
	    // The whole matching line is replaced, not just the matched text. The file is read fully
	    // into memory before being rewritten, and every written line ends in '\n'. All errors are
	    // swallowed. A failed read leaves the file untouched, but FileWriter truncates the file as
	    // soon as it opens.
	    StringBuilder fsb = new StringBuilder();	    
	    File fichero = new File(sFichero); 
	    String line;

	    try {
			BufferedReader br = new BufferedReader(new FileReader(fichero));
	        while ((line = br.readLine()) != null) {
	            if (line.contains(matchStr)) {
	               line = replaceWithStr;
	            }
	            fsb.append(line).append('\n');
	        }  	        
	        br.close();
	        
			FileWriter fwriter = new FileWriter(fichero);		
	        fwriter.write(fsb.toString());
	        fwriter.flush();
	        fwriter.close();
		} 
	    catch (Exception e) {
			// No se hace nada
		}	    
	}
}
