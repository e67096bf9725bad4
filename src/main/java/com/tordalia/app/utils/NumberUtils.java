/*
 * Trims and parses; null text (a NullPointerException from trim) or unparsable text gives the
 * default, so " 2.5 " gives 2.5.
 */
package com.tordalia.app.utils;

/**
 * Lenient number parsing for server fields that may be empty or not numeric.
 */
public class NumberUtils {

	public static double parseDouble(String text, double defaultValue) {
		try {
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
