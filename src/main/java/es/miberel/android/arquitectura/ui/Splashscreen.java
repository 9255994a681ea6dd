package es.miberel.android.arquitectura.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ImageView;

import es.miberel.android.arquitectura.R;
import es.miberel.android.arquitectura.clases.AnalyticsHelper;
import es.miberel.android.arquitectura.clases.DownloadListener;
import es.miberel.android.arquitectura.clases.DownloadTask;
import es.miberel.android.arquitectura.clases.ErrorLogger;
import es.miberel.android.arquitectura.clases.UpdatePrefs;
import es.miberel.android.arquitectura.clases.Utils;
import es.miberel.android.arquitectura.clases.VersionChecker;
import es.miberel.android.arquitectura.widgets.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.Arrays;

public abstract class Splashscreen extends Activity implements DownloadListener {

	private ImageView logoView = null;
	private SmoothProgressBar progressBar = null;
	private ProgressDialog progressDialog = null;
	VersionChecker versionChecker = null;
	UpdatePrefs prefs = null;
	boolean mandatory = false;
	Drawable icon = null;
	String title = null;
	private Integer progressColor = null;
	DialogInterface.OnClickListener updateClickListener = new UpdateClickListener(this);
	DialogInterface.OnClickListener continueClickListener = new ContinueClickListener(this);

	/**
	 * Lanza la activity principal de la aplicación
	 */
	public abstract void launchApp();
	
	/**
	 * Obtiene el icono de la aplicación que se muestra en el diálogo de actualizaciones
	 * @return icono de la aplicación
	 */
	public abstract Drawable getIcon();
	
	/**
	 * Obtiene el nombre de la aplicación que se muestra en el diálogo de actualizaciones
	 * @return título de la aplicación
	 */
	public abstract String getAppTitle();
	
	/**
	 * Obtiene el color de la barra de progreso de la splashscreen
	 * @return color de la barra de progreso
	 */
	public abstract Integer getProgressColor();

    /**
     * Deshabilitar el botón atrás
     */
    @Override
    public void onBackPressed() {

    }

	
	/**
	 * onCreate
	 * @param savedInstanceState Parámetros pasados en onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	        
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashscreen_activity);
		prefs = new UpdatePrefs(this);
		
		icon = getIcon();
		title = getAppTitle();
		progressColor = getProgressColor();
		
		logoView = (ImageView)findViewById(R.id.logo);
		logoView.setImageDrawable(icon);
		progressBar = (SmoothProgressBar)findViewById(R.id.pb);
		if(progressColor != null) {
			progressBar.setSmoothProgressDrawableColor(progressColor);
		}
		AnalyticsHelper.initialize(this);
	}

	/**
	 * Determina si se ha de mostrar el splascreen con el diálogo o directamente entrar a la aplicación
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(prefs.shouldCheckUpdate()) {
			Utils.executeTask(new VersionCheckTask(this));
		} else {
			continueToApp();
		}
	}
	
	/**
	 * Se llama a este método desde el listener del diálogo para continuar en la aplicación
	 */
	final void continueToApp() {
		launchApp();
	}

	/**
	 * Lo que hace el segundo botón del diálogo: sale si la actualización es obligatoria, si no continúa en la aplicación
	 */
	final void continueOrExit() {
		if(mandatory) {
			finish();
		} else {
			continueToApp();
		}
	}
	
	/**
	 * Abre el Play Store
	 */
	final void openMarket() {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		String url = (Utils.isPackageInstalled(getBaseContext(), "com.android.vending")
				|| Utils.isPackageInstalled(getBaseContext(), "com.google.market") 
				|| Utils.isPackageInstalled(getBaseContext(), "com.google.vending") ? "market://details?id="+Utils.getPackageName(getBaseContext()) : "https://market.android.com/details?id="+Utils.getPackageName(getBaseContext()));
		marketIntent.setData(Uri.parse(url));
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		startActivity(marketIntent);
		finish();
	}
	
	/**
	 * Inicializa la descarga de las actualizaciones
	 */
	final void downloadUpdate() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getText(R.string.splashscreen_pd_descargando));
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.show();
		Utils.executeTask(new DownloadTask(Splashscreen.this, progressDialog, versionChecker.getUpdateSize()), versionChecker.getMarketUrl(), getPackageName()+".apk");
	}
	
	@Override
	public void onSuccess(String filename) {
		if(!isSignedLikeThisApp(filename)) {
			onFailure();
			return;
		}
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(filename)), "application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}

	/**
	 * Comprueba que el APK descargado es de esta aplicación y está firmado con el mismo certificado
	 * @param filename Ruta del APK descargado
	 * @return true si el paquete y las firmas coinciden, false en otro caso
	 */
	private boolean isSignedLikeThisApp(String filename) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(filename, PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return archive != null && getPackageName().equals(archive.packageName)
					&& archive.signatures != null && installed.signatures != null
					&& archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onFailure() {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		ErrorLogger.logMessage(this, getText(R.string.splashscreen_noinet).toString());
		continueOrExit();
	}
	
	/**
	 * Determina si el toque está fuera de la ventana actual
	 * @param activity Activity de ejecución
	 * @param event Evento de toque
	 * @return true si se toca fuera de la ventana, false en otro caso
	 */
	private boolean isTouchOutside(Activity activity, MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
		View decorView = activity.getWindow().getDecorView();
		return (x < -slop || y < -slop || x > (decorView.getWidth()+slop) || y > (decorView.getHeight()+slop));
	}
	
	/**
	 * onTouchEvent para determinar el evento cuando el usuario toca en la ventana
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)) {
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}
}
