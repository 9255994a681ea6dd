/*
 * On each click of the share button, passes the app name, its version name and the web store
 * address of this app's own package to ShareHelper.
 */
package es.miberel.android.freefalllives.ui;

import android.view.View;

import es.miberel.android.arquitectura.clases.ShareHelper;
import es.miberel.android.arquitectura.clases.Utils;
import es.miberel.android.freefalllives.R;

class ShareClickListener implements View.OnClickListener {

	final MainActivity activity;

	ShareClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		ShareHelper share = new ShareHelper(activity);
		share.share(
				activity.getText(R.string.app_name).toString(),
				Utils.getAppVersionName(activity),
				"https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName()
		);

	}

}
