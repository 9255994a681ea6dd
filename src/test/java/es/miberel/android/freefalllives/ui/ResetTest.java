/*
 * Installs a fake Maleficent game whose data dir is in a temporary folder, with a saved
 * preferences file holding lives 0 and level 12 and a launcher entry. It then resets the game from
 * MainActivity with root and without root. The game at spinner position 2, saved as witch, is the
 * one whose package is GAME.
 */
package es.miberel.android.freefalllives.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

import es.miberel.android.freefalllives.R;
import es.miberel.android.freefalllives.helpers.Preferences;

public class ResetTest extends AppTest {

	private static final String GAME = "com.disney.maleficent_goo";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File savedData;

	@Before
	public void installGame() throws Exception {
		File data = folder.newFolder("data");
		savedData = new File(data, "shared_prefs/maleficent.xml");
		savedData.getParentFile().mkdirs();
		Files.write(savedData.toPath(), "<map>\n    <int name=\"lives\" value=\"0\" />\n    <int name=\"level\" value=\"12\" />\n</map>\n".getBytes());
		PackageInfo game = new PackageInfo();
		game.packageName = GAME;
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = GAME;
		game.applicationInfo.dataDir = data.getPath();
		shadowOf(app.getPackageManager()).installPackage(game);
		// The launcher ResolveInfo gives the app a main activity it can start for GAME after the
		// reset.
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = GAME;
		launcher.activityInfo.name = GAME + ".Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME), launcher);
	}

	@After
	public void giveRootBack() {
		// Clears the property that denies root so later tests start with root.
		System.clearProperty("libsuperuser.su");
	}

	private MainActivity resetWitch() {
		MainActivity main = startMain();
		main.spinner.setSelection(2);
		main.findViewById(R.id.btnReset).performClick();
		// AppTest runs tasks inline; idling then runs whatever they post to the main looper before
		// the caller asserts.
		idle();
		return main;
	}

	@Test
	public void resetWithRootRewritesCounterAndLaunchesGame() throws Exception {
		new Preferences(app).setAdEnabled(true);
		MainActivity main = resetWitch();
		// With root, only the lives value changes, from 0 to 5; level 12 and the rest of the file
		// stay byte for byte the same.
		assertEquals("<map>\n    <int name=\"lives\" value=\"5\" />\n    <int name=\"level\" value=\"12\" />\n</map>\n",
				new String(Files.readAllBytes(savedData.toPath())));
		assertEquals(GAME, nextStarted().getComponent().getPackageName());
		assertTrue(main.isFinishing());
		assertEquals("witch", main.preferences.getSavedSelection());
		// A successful reset turns ads off again, even though they were on before it.
		assertFalse(main.preferences.isAdEnabled());
	}

	@Test
	public void resetWithoutRootOffersRetryAndSearch() {
		System.setProperty("libsuperuser.su", "/nonexistent/su");
		resetWitch();
		AlertDialog failed = dialog();
		assertEquals("No se han podido resetear las vidas", shadowOf(failed).getTitle().toString());
		// Retry runs the reset again; it fails again and shows a new failure dialog instead of
		// reusing the old one.
		click(AlertDialog.BUTTON_POSITIVE);
		assertNotSame(failed, dialog());
		assertTrue(dialog().isShowing());
		click(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("http://www.google.com/search?q=Android+como rootear " + Build.MODEL, nextStarted().getDataString());
	}
}
