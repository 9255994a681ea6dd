/*
 * Stand-in for the analytics SDK's log levels (not served by any registry here).
 */
package com.google.analytics.tracking.android;

public enum as {
	ERROR
}
