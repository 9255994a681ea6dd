/*
 * Tells the GCM broadcast receiver which intent service handles its messages, using the running
 * app's package name.
 */
package es.miberel.android.arquitectura.servicios;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMReceiver extends GCMBroadcastReceiver {
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.google.android.gcm.GCMBroadcastReceiver#getGCMIntentServiceClassName
	 * (android.content.Context)
	 */
	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		// For package a.b this returns a.b.servicios.GCMService.
		return context.getPackageName()+".servicios.GCMService";
	}
}
