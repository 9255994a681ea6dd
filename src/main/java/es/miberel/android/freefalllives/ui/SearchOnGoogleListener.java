/*
 * Handler that MainActivity passes third to the reset-failed dialog. It opens a web search whose
 * query is the word Android, a localized text, a space and the device model.
 */
package es.miberel.android.freefalllives.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import es.miberel.android.arquitectura.clases.Utils;
import es.miberel.android.freefalllives.R;

class SearchOnGoogleListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	SearchOnGoogleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Buscar en google
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String msg = activity.getText(R.string.dialog_main_comoroot) + " " + Utils.getDeviceModel();
		// The text goes into the query without URL encoding, so any spaces reach Uri.parse as
		// written.
		Uri data   = Uri.parse("http://www.google.com/search?q=Android+" + msg);
		intent.setData(data);
		activity.startActivity(intent);

	}

}
