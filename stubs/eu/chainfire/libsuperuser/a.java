/*
 * Small replacement for the root shell library's debug switch (not served by any registry here):
 * while on, each command run is written to the log.
 */
package eu.chainfire.libsuperuser;

public class a {

	static boolean debug = false;

	public static void a(boolean enable) {
		debug = enable;
	}
}
