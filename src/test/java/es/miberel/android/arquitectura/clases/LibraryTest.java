/*
 * Checks the shell, file, update-preference and download helpers under Robolectric. Root is denied
 * by pointing the libsuperuser.su property at a missing file.
 */
package es.miberel.android.arquitectura.clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Clears that property after each test so the next test has root again.
	 */
	@After
	public void giveRootBack() {
		System.clearProperty("libsuperuser.su");
	}

	@Test
	public void parseOutputJoinsLinesAndGivesNullWithoutRoot() {
		// Each echoed line comes back ending in a newline. A root script with no output gives an
		// empty string, and without root the result is null.
		assertEquals("a\nb\n", Exec.parseOutput(false, "echo a\necho b"));
		assertEquals("", Exec.parseOutput(true, "exit 0"));
		System.setProperty("libsuperuser.su", "/nonexistent/su");
		assertNull(Exec.parseOutput(true, "echo a"));
		assertFalse(Utils.hasRootAccess(app));
	}

	@Test
	public void scriptRunsFromMainThreadAsRootOrNot() {
		assertEquals("0\n", Exec.script(app, true, "id -u"));
		assertEquals("hola\n", Exec.script(app, false, "echo hola"));
		// Running the scripts leaves nothing behind in the files directory.
		assertEquals(0, app.getFilesDir().list().length);
	}

	@Test
	public void replaceLineInFileReplacesWholeMatchingLines() throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), "vidas=0\nnivel=3\nmaxvidas=5".getBytes());
		Utils.replaceLineInFile(file.getPath(), "vidas=", "vidas=5");
		// Every line that contains the search text is replaced whole, so maxvidas=5 also becomes
		// vidas=5, and the last line gains a newline.
		assertEquals("vidas=5\nnivel=3\nvidas=5\n", new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void updateCheckStaysOffOnlyForTheDay() {
		UpdatePrefs prefs = new UpdatePrefs(app);
		assertTrue(prefs.shouldCheckUpdate());
		prefs.setCheckEnabled(false);
		assertFalse(prefs.shouldCheckUpdate());
		// A stored off-day other than today turns checking back on.
		app.getSharedPreferences("updates", Context.MODE_PRIVATE).edit().putString("checkOffDay", "20000101").commit();
		assertTrue(prefs.shouldCheckUpdate());
	}

	@Test
	public void openAssetGivesNullForMissingAsset() {
		assertNull(new HttpDownloader(app).openAsset("no-existe.apk"));
	}

	@Test
	public void executeGetGivesUpAfterReadTimeoutWhenServerIsSilent() throws Exception {
		// The socket accepts connections but never answers, so only the 200 ms read timeout can
		// end the request; the 20 s bound rules out the 60 s connect timeout.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			HttpDownloader downloader = new HttpDownloader(app);
			downloader.readTimeout = 200;
			downloader.connectTimeout = 60000;
			long start = System.nanoTime();
			assertFalse(downloader.executeGet("http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/"));
			assertTrue(System.nanoTime() - start < 20_000_000_000L);
		}
	}
}
