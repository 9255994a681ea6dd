/*
 * Runs SplashscreenActivity against UpdateServer and sets the installed version code to pick each
 * outcome of the version check. It then follows the flow to the main screen, an exit, a download
 * or the store.
 */
package es.miberel.android.freefalllives.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import es.miberel.android.arquitectura.clases.UpdatePrefs;
import es.miberel.android.freefalllives.R;

public class SplashscreenTest extends AppTest {

	/**
	 * The version code is set before the activity is built so the check compares against it;
	 * idling lets the results reach the UI.
	 */
	private SplashscreenActivity startSplash(int installedVersion) {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = installedVersion;
		SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
		idle();
		return splash;
	}

	private void assertMainStarted() {
		Intent next = nextStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The main screen counts as reached when its spinner lists the 3 games.
		assertEquals(3, ((Spinner) main.findViewById(R.id.spinner)).getCount());
	}

	@Test
	public void upToDateOpensMainScreenAndChecksNoMoreToday() throws Exception {
		try (UpdateServer server = new UpdateServer(null)) {
			// Installed 2 is up to date, 1 is optional and 0 is mandatory; by checkVersion's
			// comparisons, that fits a stub with minVersionCode 1 and versionCode 2.
			SplashscreenActivity splash = startSplash(2);
			assertTrue(splash.isFinishing());
			assertMainStarted();
			// Being up to date turns checking off for the rest of the day.
			assertFalse(new UpdatePrefs(app).shouldCheckUpdate());
		}
	}

	@Test
	public void optionalUpdateContinuesToMainScreen() throws Exception {
		try (UpdateServer server = new UpdateServer(null)) {
			startSplash(1);
			assertEquals("Continuar", dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
			assertEquals("Nueva versión 1.1", shadowOf(dialog()).getTitle().toString());
			click(AlertDialog.BUTTON_NEUTRAL);
			assertMainStarted();
		}
	}

	@Test
	public void mandatoryUpdateExits() throws Exception {
		try (UpdateServer server = new UpdateServer(null)) {
			SplashscreenActivity splash = startSplash(0);
			assertEquals("Salir", dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
			// A mandatory update leaves checking on, and its Salir button exits without starting
			// the main screen.
			assertTrue(new UpdatePrefs(app).shouldCheckUpdate());
			click(AlertDialog.BUTTON_NEUTRAL);
			assertTrue(splash.isFinishing());
			assertEquals(null, nextStarted());
		}
	}

	@Test
	public void downloadOfForeignFileEndsInFailure() throws Exception {
		ShadowLog.clear();
		try (UpdateServer server = new UpdateServer(null)) {
			SplashscreenActivity splash = startSplash(1);
			click(AlertDialog.BUTTON_POSITIVE);
			ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
			byte[] served = Files.readAllBytes(Paths.get("stubs/updates/apk/es.miberel.android.freefalllives.apk"));
			// The download in the cache dir matches the served stub byte for byte, and the
			// progress bar ends at its length.
			File apk = new File(app.getCacheDir(), "es.miberel.android.freefalllives.apk");
			assertEquals(new String(served), new String(Files.readAllBytes(apk.toPath())));
			assertEquals(served.length, progress.getProgress());
			assertFalse(progress.isShowing());
			// The run still ends in failure: the no-internet message is logged, the progress
			// dialog is closed and the main screen opens.
			assertTrue(ShadowLog.getLogsForTag("SplashscreenActivity").stream()
					.anyMatch(log -> log.msg.endsWith(app.getString(R.string.splashscreen_noinet))));
			assertTrue(splash.isFinishing());
			assertMainStarted();
		}
	}

	@Test
	public void storeUrlOpensStore() throws Exception {
		String versions = "{\"versionCode\": 2, \"minVersionCode\": 1, \"changelog\": \"1.1\","
				+ " \"marketUrl\": \"market://details?id=es.miberel.android.freefalllives\"}";
		try (UpdateServer server = new UpdateServer(versions)) {
			SplashscreenActivity splash = startSplash(1);
			click(AlertDialog.BUTTON_POSITIVE);
			Intent store = nextStarted();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("https://market.android.com/details?id=es.miberel.android.freefalllives", store.getDataString());
			assertTrue(splash.isFinishing());
		}
	}

	@Test
	public void unreachableServerOpensMainScreen() {
		startSplash(0);
		assertMainStarted();
	}
}
