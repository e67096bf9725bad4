/*
 * JSON conversion through one shared Gson instance; failed parsing is logged and yields null
 * instead of throwing.
 */
package com.tordalia.oxygen.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
	private static final Gson gson = new Gson();

	public static String toJson(Object src) {
		return gson.toJson(src);
	}

	/**
	 * Returns Object, so callers cast to the requested type. Malformed JSON and type mismatches
	 * surface as RuntimeException, which is turned into null here.
	 */
	public static Object fromJson(String json, Type type) {
		try {
			return gson.fromJson(json, type);
		} catch (RuntimeException e) {
			Logger.error("JsonUtils", "fromJson: " + e);
			return null;
		}
	}
}
