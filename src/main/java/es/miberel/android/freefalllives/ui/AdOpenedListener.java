/*
 * Reacts to the banner ad being opened. It thanks the user in a long toast that ends with a reward
 * text from Preferences, then turns the ad-enabled preference on.
 */
package es.miberel.android.freefalllives.ui;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import es.miberel.android.arquitectura.clases.ToastHelper;
import es.miberel.android.freefalllives.R;

class AdOpenedListener extends AdListener {

	final MainActivity activity;

	AdOpenedListener(MainActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onAdOpened() {

        String rewardText = activity.preferences.getRewardText(3);
        ToastHelper.show(activity, activity.getText(R.string.main_ad_gracias) + rewardText, Toast.LENGTH_LONG);
        // Keeping ads enabled makes MainActivity.onResume request the banner again on the next
        // resume.
        activity.preferences.setAdEnabled(true);

	}

}
