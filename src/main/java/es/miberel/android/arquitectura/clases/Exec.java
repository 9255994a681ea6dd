package es.miberel.android.arquitectura.clases;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * Static helpers that run shell commands, either directly or as root, and return their output as
 * one text.
 */
public class Exec {
	
	/**
	 * Ejecuta un comando de entorno
	 * @param con Contexto de la aplicación (usar getApplicationContext()).
	 * @param asroot Indica si el comando se debe ejecutar como root: true si se debe ejecutar como root, false en otro caso.
	 * @param cmd Comando a ejecutar.
	 * @return El texto de la respuesta de la ejecución, nulo si ha ocurrido algún error.
	 */
	public static String runCommand(Context con,  boolean asroot, String cmd) {		
		// En modo debug mostramos los mensajes de salida
		eu.chainfire.libsuperuser.a.a(Utils.isDebuggable(con));
	
		String sOut = null;
	
		try {					
			// Si la ejecución no es en el hilo principal, ejecutamos normalmente
			if ((Looper.myLooper() == null) || (Looper.myLooper() != Looper.getMainLooper())) {
				sOut = Exec.parseOutput(asroot, cmd);
			}
			// Si la ejecución es en el hilo principal, ejecutamos el commando en otro hilo para que no notifique al ANR
			else {			
				sOut = (String) Utils.executeTask(new CommandTask(), (Object)asroot, (Object)cmd).get();
			}		
	
		} catch (InterruptedException e) {
			ErrorLogger.logException(con, e);
		} catch (ExecutionException e) {				
			ErrorLogger.logException(con, e);
		}
		// Null when the command produced no output list, root was not granted, or the wait was
		// interrupted or failed.
		return sOut;
	}
	
	/**
	 * Each line of cmd runs as a separate command, and the output lines are joined with a trailing
	 * '\n' each. For example, output lines "a" and "b" give "a\nb\n". An empty output list gives
	 * "" rather than null.
	 */
	static String parseOutput(boolean asroot, String cmd) {
		//Generar el string de la salida		
		List<String> output = null;		
		String[] commands = cmd.split("\n");
		
		// command ejecutados como root (nulo si no hay root)
		if (asroot) {
			// With asroot set and no root available, output stays null and the method returns
			// null.
			boolean hasRoot = eu.chainfire.libsuperuser.e.a();
			if (hasRoot) output = eu.chainfire.libsuperuser.e.a(commands);
		}
		// command ejecutados en modo no root
		else {
			output = eu.chainfire.libsuperuser.d.a(commands);
		}
				
		if (output != null) {
			// Generamos un nuevo string con todas las líneas de respuesta	    
			StringBuilder sb = new StringBuilder();
		    for (String line : output){
		    	sb.append(line);
		    	sb.append('\n');
		    }                

		    return sb.toString();
	    }
		return null;
	}
	
	/**
	 * Ejecuta un script shell
	 * @param con Contexto de la aplicación (usar getApplicationContext()).
	 * @param asroot Indica si el comando se debe ejecutar como root: true si se debe ejecutar como root, false en otro caso.
	 * @param sScript Script a ejecutar.
	 * @return El texto de la respuesta de la ejecución, nulo si ha ocurrido algún error.
	 */
	public static String script(Context con, boolean asroot, String sScript) {					
		// En modo debug mostramos los mensajes de salida
		eu.chainfire.libsuperuser.a.a(Utils.isDebuggable(con));		

		String sOut = null;
		try {
			// Creamos un fichero temporal donde guardar los comandos que vamos a ejecutar
			File script = new File(con.getFilesDir().getAbsolutePath() + "/" + UUID.randomUUID().toString() + ".sh");
			FileWriter f = new FileWriter(script);
			f.write(sScript);
			f.close();
			
			// Establecemos permisos de ejecución
			runCommand(con, asroot, "chmod 755 " + script.getAbsolutePath());
			
			// Ejecutamos el comando y mostramos la respuesta
			sOut = runCommand(con, asroot, script.getAbsolutePath());

			// Borramos el script de ejecución
			script.delete();			
		}
		catch (Exception e) {
			ErrorLogger.logException(con, e);
		}
		
		return sOut;
	}

}
