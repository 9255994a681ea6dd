/*
 * Stand-in for the analytics SDK's hit builder (not served by any registry here): b() starts a
 * screen view, a(description, fatal) an exception; a() gives the hit's fields.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class at {

	private final Map<String, String> fields = new HashMap<String, String>();

	private at(String type) {
		fields.put("&t", type);
	}

	public static at b() {
		return new at("screenview");
	}

	public static at a(String description, Boolean fatal) {
		at hit = new at("exception");
		hit.fields.put("&exd", description);
		hit.fields.put("&exf", fatal ? "1" : "0");
		return hit;
	}

	public Map<String, String> a() {
		return fields;
	}
}
