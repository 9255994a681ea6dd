/*
 * Main screen of the app. The user picks a game in a spinner, and the reset button copies that row
 * into the public selection fields, which ResetTask then reads. The activity also shows the
 * install, reset-failed, help and ad dialogs, and declares a native method loaded from a bundled
 * library. It hosts a banner ad whose loading depends on an ad-enabled preference that several
 * listeners switch on or off. The later lifecycle callbacks rely on the preferences, spinner and
 * ad view that onCreate creates.
 */
package es.miberel.android.freefalllives.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import es.miberel.android.arquitectura.clases.AnalyticsHelper;
import es.miberel.android.arquitectura.clases.Utils;
import es.miberel.android.freefalllives.R;
import es.miberel.android.freefalllives.helpers.DialogBuilder;
import es.miberel.android.freefalllives.helpers.Preferences;

public class MainActivity extends Activity {
	
	static {
		// Runs once when the class is initialized so fc can be called; the class fails to load if
		// the library is absent.
		System.loadLibrary("FreeFallLives");
	}


	
	// Componentes
	Spinner spinner = null;
	private Button btnReset = null;
	private ImageButton btnHelp = null;
	private ImageButton btnShare = null;
	private ImageButton btnAbout = null;
	private ImageButton btnSagaLives = null;

	private ProgressDialog progressDialog = null;

	private LinearLayout adLayout = null;
	private AdView adView = null;
	
	// Preferencias
	Preferences preferences = null;

	// Campo seleccionado por el usuario en la lista desplegable
	public int selectedId        = -1;
	/**
	 * Name column of the row chosen at the last reset click. ResetTask saves it and looks it up as
	 * a string resource, and the install dialog uses its first space-separated word.
	 */
	String     selectedName      = "";
	public String     selectedPackage   = "";
	

	/**
	 * Each row holds id, name and package. The id is parsed as an int, the name selects string and
	 * drawable resources and is matched when restoring the saved choice, and the package is
	 * checked, stopped and relaunched. Two rows may share one package.
	 */
	static String games[][] = {
		{"0", "snow", 		"com.disney.frozensaga_goo"},
		{"1", "snowrec",	"com.disney.frozensaga_goo"},
		{"2", "witch",		"com.disney.maleficent_goo"}
	};
	
	
	
	//------------------------------------------------------------------------------------------------------
	// Metodos de actividad
	//------------------------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.activity_main);
		
		if ( Utils.hasValidSignature(getApplicationContext()) ) {
			finish();
		}
		
		// Titulo con icono
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher);
		// The title shows the app name followed by the version name of this package.
		setTitle(getText(R.string.app_name) + " v" + Utils.getVersionName(this, getPackageName()));

		// Inicializando las preferencias
		preferences = new Preferences(this);
		
		// Lista desplegable
		spinner = (Spinner) this.findViewById(R.id.spinner);
		// The adapter gets this activity both as owner and as context.
		spinner.setAdapter(new LivesSpinnerAdapter(this, this, R.layout.row, games));
		
		btnReset = (Button) this.findViewById(R.id.btnReset);
		btnReset.setOnClickListener(new ResetClickListener(this));
		
		// Botones
		btnHelp = (ImageButton) this.findViewById(R.id.btnHelp);
		btnHelp.setOnClickListener(new HelpClickListener(this));
		
		btnShare = (ImageButton) this.findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new ShareClickListener(this));
		
		btnAbout = (ImageButton) this.findViewById(R.id.btnAbout);
		btnAbout.setOnClickListener(new AboutClickListener(this));

		btnSagaLives = (ImageButton) this.findViewById(R.id.btnSagaLives);
		btnSagaLives.setOnClickListener(new SagaLivesClickListener(this));

		// The banner is created in code and added to ad_layout, with its listener reacting when
		// the ad is opened.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.ads_unit_id));
		adView.setAdListener(new AdOpenedListener(this));
		adLayout = (LinearLayout) findViewById(R.id.ad_layout);

		// Converts 320 dp to pixels for the container width, e.g. 640 px at a display density of
		// 2.0.
		int width = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 320.0F,
				getResources().getDisplayMetrics());
		adLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));

		adLayout.addView(adView);
	    
	}

	@Override
	public void onDestroy() {
	    adView.destroy();
	    super.onDestroy();
	}
	
	@Override
	public void onPause(){
	    adView.pause();
	    super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// With ads disabled the banner is set to GONE and no request is made.
		if ( preferences.isAdEnabled() ) {
	        adView.resume();
	        adView.loadAd(new AdRequest.Builder().build());
		} else {
			adView.setVisibility(View.GONE);
		}

		// The handler is created on the main thread, so the delayed runnable runs there one second
		// later.
		if ( preferences.shouldShowAdDialog(5) ){
			new Handler().postDelayed(new DelayedAdDialogRunnable(this), 1000L);
		}

	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
		AnalyticsHelper.trackActivity(this);
		
		// Restaurar la ultima seleccion guardada
		String saved = preferences.getSavedSelection();
		// An empty saved value means nothing was stored yet, so the spinner keeps its current
		// selection.
		if ( !saved.isEmpty() ){
			spinner.setSelection(findPositionByName(spinner, saved));
		}
		
	}
	
	/**
	 * Linear search comparing each row's name column without regard to case. It returns the first
	 * match, e.g. snowrec gives 1, or -1 when nothing matches.
	 */
	private int findPositionByName(Spinner spinner, String value){
		
		int position = -1;
		
		for ( int i = 0; i < spinner.getCount(); i++ ){
			
			if ( ((String[]) spinner.getItemAtPosition(i))[1].equalsIgnoreCase(value) ){
				
				position = i;
				break;
			}
		}
		
		return position;
		
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
		// Analytics reports this activity on both start and stop.
		AnalyticsHelper.trackActivity(this);
		
	}
	
	/**
	 * Shown by ResetTask when the selected package is not installed. Only the first
	 * space-separated word of selectedName goes to the dialog, e.g. snowrec stays snowrec.
	 */
	final void showInstallDialog(){
		
		DialogBuilder builder = new DialogBuilder(this);
		Dialog dialog = builder.createInstallDialog(new RateAppListener(this), new CancelRateDialogListener(this), selectedName.split(" ")[0]);
		dialog.setCancelable(false);
		dialog.show();
		
	}
	
	/**
	 * Shown by ResetTask when root access is missing. The third handler opens a web search for the
	 * device model.
	 */
	final void showResetFailedDialog(){
		
		DialogBuilder builder = new DialogBuilder(this);
		Dialog dialog = builder.createResetFailedDialog(new CancelWarningListener(this), new ResetFailedDialogListener(this), new SearchOnGoogleListener(this));
		dialog.setCancelable(false);
		dialog.show();
		
	}

	/**
	 * Built the same way as the other dialogs: non-cancelable, so one of its three handlers must
	 * close it.
	 */
	final void showHelpDialog(){

		DialogBuilder builder = new DialogBuilder(this);
		Dialog dialog = builder.createHelpDialog(
				new CancelSearchDialogListener(this),
				new HelpDialogListener(this),
				new SearchOnGoogleRetryListener(this));
		dialog.setCancelable(false);
		dialog.show();

	}


	/**
	 * Invoked through DelayedAdDialogRunnable. Its one handler turns ads back on.
	 */
	final void showAdDialog(){

		DialogBuilder builder = new DialogBuilder(this);
		Dialog dialog = builder.createAdDialog(
				new ConfirmCancelListener(this));
		dialog.setCancelable(false);
		dialog.show();

	}
	
	// Metodo nativo
	public native void fc();
	
}
