/*
 * Wraps a spinner-style progress dialog that the back key cannot dismiss; callers show and close
 * it through the public field.
 */
package es.miberel.android.freefalllives.helpers;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogHelper {

	public ProgressDialog progressDialog = null;

	public ProgressDialogHelper(Activity activity) {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
	}

	public void setMessage(String message) {
		progressDialog.setMessage(message);
	}
}
