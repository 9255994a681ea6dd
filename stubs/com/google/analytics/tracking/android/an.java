/*
 * Stand-in for the analytics SDK's entry object (not served by any registry here), under the short
 * name the code calls. It keeps the log level it is given; it is its own logger.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class an {

	private static final an instance = new an();

	as logLevel = as.ERROR;

	public static an a(Context context) {
		return instance;
	}

	public an d() {
		return this;
	}

	public void a(as level) {
		logLevel = level;
	}
}
