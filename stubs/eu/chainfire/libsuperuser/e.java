/*
 * Small replacement for the root shell library's su shell (not served by any registry here): runs
 * the lines through a real su process. The system property libsuperuser.su names the program that
 * stands for su (default "su"), so a test can take root away.
 */
package eu.chainfire.libsuperuser;

import java.util.List;

public class e {

	public static boolean a() {
		List<String> output = a(new String[] { "id" });
		return output != null && !output.isEmpty() && output.get(0).startsWith("uid=0(");
	}

	public static List<String> a(String[] commands) {
		return d.run(System.getProperty("libsuperuser.su", "su"), commands);
	}
}
