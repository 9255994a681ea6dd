/*
 * Gives the splash screen base class the launcher icon, app title and a light-blue progress color.
 * When the base class calls launchApp, it starts MainActivity and finishes itself, so Back does
 * not return to the splash.
 */
package es.miberel.android.freefalllives.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import es.miberel.android.arquitectura.ui.Splashscreen;
import es.miberel.android.freefalllives.R;

public class SplashscreenActivity extends Splashscreen {
	
	@Override
	public Drawable getIcon() {
		return getResources().getDrawable(R.drawable.ic_launcher);
	}

	@Override
	public String getAppTitle() {
		return getText(R.string.app_name).toString();
	}

	@Override
	public void launchApp() {
		
		startActivity(new Intent(this, MainActivity.class));
        finish();
        
	}

	@Override
	public Integer getProgressColor() {
		return getResources().getColor(R.color.azul_claro);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only delegates to the base class, which drives the splash and later calls launchApp.
		super.onCreate(savedInstanceState);
	}
	
}
