/*
 * Stand-in for the analytics SDK's uncaught-exception reporter (not served by any registry here).
 * Nothing here installs one; it only keeps the formatter it is given.
 */
package com.google.analytics.tracking.android;

public abstract class s implements Thread.UncaughtExceptionHandler {

	protected r formatter = null;

	public void a(r formatter) {
		this.formatter = formatter;
	}
}
