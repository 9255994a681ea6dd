/*
 * Stand-in for the push service's base service (not served by any registry here).
 */
package com.google.android.gcm;

import android.app.IntentService;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}
}
