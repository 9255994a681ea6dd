/*
 * Small replacement for the root shell library's plain shell (not served by any registry here):
 * runs the lines in a real sh process and gives its output lines, or null where it can't run.
 */
package eu.chainfire.libsuperuser;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class d {

	public static List<String> a(String[] commands) {
		return run("sh", commands);
	}

	static List<String> run(String shell, String[] commands) {
		try {
			Process process = new ProcessBuilder(shell).redirectError(ProcessBuilder.Redirect.DISCARD).start();
			Writer stdin = new OutputStreamWriter(process.getOutputStream(), "UTF-8");
			for (String command : commands) {
				if (a.debug) {
					Log.d("libsuperuser", "[" + shell + "+] " + command);
				}
				stdin.write(command + "\n");
			}
			stdin.write("exit\n");
			stdin.close();
			List<String> output = new ArrayList<String>();
			BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
			for (String line; (line = stdout.readLine()) != null; ) {
				output.add(line);
			}
			process.waitFor();
			return output;
		} catch (Exception e) {
			return null;
		}
	}
}
