/*
 * Stand-in for the analytics SDK's tracker (not served by any registry here): it sends nothing,
 * it writes each hit it is given, with the fields set before, to the log under the tag "Analytics".
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class be {

	private final Map<String, String> fields = new HashMap<String, String>();

	public synchronized void a(String key, String value) {
		fields.put(key, value);
	}

	public synchronized void a(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(fields);
		sent.putAll(hit);
		Log.i("Analytics", sent.toString());
	}
}
