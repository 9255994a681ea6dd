/*
 * Drives MainActivity through Robolectric behind AppTest's unknown certificate. It covers the game
 * list and saved choice, the reset of a missing game, help, share, about, the store link, the ad
 * banner, the ad dialog and analytics logging. Clicks go through a view or the latest AlertDialog,
 * and the main looper is then idled so posted work runs before the assertions. Started activities
 * are read back as intents instead of being launched.
 */
package es.miberel.android.freefalllives.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import es.miberel.android.arquitectura.clases.AnalyticsHelper;
import es.miberel.android.arquitectura.clases.ErrorLogger;
import es.miberel.android.arquitectura.clases.Utils;
import es.miberel.android.freefalllives.R;
import es.miberel.android.freefalllives.helpers.Preferences;

public class MainActivityTest extends AppTest {

	private void click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		idle();
	}

	/**
	 * The banner is taken as the first child of ad_layout, whatever its type.
	 */
	private View adView(MainActivity main) {
		return ((LinearLayout) main.findViewById(R.id.ad_layout)).getChildAt(0);
	}

	@Test
	public void finishesWhenNotSignedWithKnownCertificate() {
		// With the unknown certificate the activity finishes during setup; the other tests still
		// work with its views.
		assertTrue(startMain().isFinishing());
	}

	@Test
	public void showsTitleAndGamesAndRestoresLastChoice() {
		new Preferences(app).saveSelection("witch");
		MainActivity main = startMain();
		assertEquals("Free Fall Lives v1.1", main.getTitle().toString());
		// The saved name witch is restored as spinner position 2, and row 1 is the Frozen entry
		// with its icon.
		assertEquals(2, main.spinner.getSelectedItemPosition());
		View row = main.spinner.getAdapter().getView(1, null, (ViewGroup) main.spinner.getParent());
		assertEquals("Frozen Free Fall (recarga)", ((TextView) row.findViewById(R.id.label)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
	}

	@Test
	public void resetOfMissingGameOffersItsStorePage() {
		MainActivity main = startMain();
		click(main, R.id.btnReset);
		// Frozen Free Fall is not installed here, so reset asks to install it; the positive button
		// opens its store page and closes the dialog.
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Frozen Free Fall no está instalado"));
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://play.google.com/store/apps/details?id=com.disney.frozensaga_goo", nextStarted().getDataString());
		assertFalse(dialog().isShowing());
	}

	@Test
	public void helpDialogSearchesTheWeb() {
		MainActivity main = startMain();
		click(main, R.id.btnHelp);
		assertEquals("Ayuda", shadowOf(dialog()).getTitle().toString());
		click(AlertDialog.BUTTON_NEUTRAL);
		// The neutral button searches the web for rooting help, with the device model appended.
		assertEquals("http://www.google.com/search?q=Android+como rootear " + Build.MODEL, nextStarted().getDataString());
		click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void shareOpensChooserWithNameVersionAndLink() {
		click(startMain(), R.id.btnShare);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Free Fall Lives v1.1: https://play.google.com/store/apps/details?id=es.miberel.android.freefalllives",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutDialogShowsNameAndVersion() {
		click(startMain(), R.id.btnAbout);
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Free Fall Lives v1.1"));
	}

	@Test
	public void storeLinkOpensSagaLivesPage() {
		click(startMain(), R.id.btnSagaLives);
		assertEquals("https://play.google.com/store/apps/details?id=es.miberel.android.sagalives", nextStarted().getDataString());
	}

	@Test
	public void bannerShownOnlyWhileAdsAreOn() {
		// Ads stay off until the preference is set, so the banner starts hidden.
		assertEquals(View.GONE, adView(startMain()).getVisibility());
		new Preferences(app).setAdEnabled(true);
		assertEquals(View.VISIBLE, adView(startMain()).getVisibility());
	}

	@Test
	public void openedAdThanksAndTurnsAdsOn() {
		MainActivity main = startMain();
		adView(main).performClick();
		// Clicking the banner shows the thank-you toast with a reward for 3 games and turns ads
		// on.
		assertEquals("¡Gracias por tu apoyo! Ya puedes resetear las vidas de los 3 juegos.", ShadowToast.getTextOfLatestToast());
		assertTrue(main.preferences.isAdEnabled());
	}

	@Test
	public void adDialogOnFifthResumeWhileAdsAreOff() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// setup() counts as the first resume, and the loop adds resumes 2 to 5.
		for (int resume = 2; resume <= 5; resume++) {
			controller.pause().resume();
		}
		// The dialog is posted with a 1000 ms delay: there is nothing at 999 ms and the Anuncios
		// dialog appears at 1000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertNull(dialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals("Anuncios", shadowOf(dialog()).getTitle().toString());
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(controller.get().preferences.isAdEnabled());
	}

	@Test
	public void analyticsTracksScreensAndReportsExceptions() {
		ReflectionHelpers.setStaticField(AnalyticsHelper.class, "tracker", null);
		assertFalse(Utils.isPackageInstalled(app, MainActivity.games[2][2]));
		ShadowLog.clear();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause().stop();
		// Going from setup through pause and stop logs exactly two screenview hits naming
		// MainActivity under the Analytics tag.
		long screens = ShadowLog.getLogsForTag("Analytics").stream()
				.filter(log -> log.msg.contains("&t=screenview") && log.msg.contains("&cd=" + MainActivity.class.getName())).count();
		assertEquals(2, screens);
		ErrorLogger.logException(this, new IllegalStateException("prueba"));
		// The exception description starts with a bracket holding the date and time, DESA or PROD,
		// a digit and v1.1, and then gives the thread and the exception text.
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.matches(
				"(?s).*&exd=\\[\\d\\d/\\d\\d/\\d{4}-\\d\\d:\\d\\d:\\d\\d#(DESA|PROD)#\\d#v1\\.1\\] Thread: .*, Excepción: java\\.lang\\.IllegalStateException: prueba.*")));
	}
}
