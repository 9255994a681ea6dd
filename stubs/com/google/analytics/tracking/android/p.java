/*
 * Stand-in for the analytics SDK's shared tracker (not served by any registry here).
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class p {

	private static final be tracker = new be();

	public static be a(Context context) {
		return tracker;
	}
}
