/*
 * Stand-in for the analytics SDK's exception text formatter type (not served by any registry here).
 */
package com.google.analytics.tracking.android;

public interface r {

	String a(String threadName, Throwable t);
}
