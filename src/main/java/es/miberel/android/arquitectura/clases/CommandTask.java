/*
 * Runs a shell command on a worker thread for Exec.runCommand, which blocks on get() for its
 * output.
 */
package es.miberel.android.arquitectura.clases;

import android.os.AsyncTask;

class CommandTask extends AsyncTask {	
	
	protected String executeCommand(Object... args) {					
		Thread.currentThread().setName("cmdAsync");		
		// Expects args[0] as the Boolean root flag and args[1] as the command text.
		return Exec.parseOutput((Boolean)args[0], (String)args[1]);			
	}  

	@Override
	protected Object doInBackground(Object... params) {
		return executeCommand(params);
	}  
}
