/*
 * Static regex checks that return false for null; most of them trim first, and plates and VINs are
 * upper-cased before matching.
 */
package com.tordalia.app.utils;

import java.util.regex.Pattern;

/**
 * Input checks for the forms: mobile numbers, amounts, plates, policy numbers and VINs.
 */
public class StringUtils2 {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
	/**
	 * A province character, a letter, four or five letters or digits, then a final letter, digit
	 * or one of three listed characters, which makes 7 or 8 characters, as in "京A12345".
	 */
	private static final Pattern PLATE = Pattern.compile(
			"^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警]$");
	private static final Pattern POLICY = Pattern.compile("^[A-Za-z0-9]{6,30}$");
	/**
	 * Letters I, O and Q are excluded, and lower-case input passes because callers upper-case it
	 * first.
	 */
	private static final Pattern VIN = Pattern.compile("^[A-HJ-NPR-Z0-9]+$");

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isMobile(String text) {
		return text != null && MOBILE.matcher(text.trim()).matches();
	}

	public static boolean isMobileNo(String text) {
		return isMobile(text);
	}

	public static boolean isMobileNumber(String text) {
		return isMobile(text);
	}

	public static boolean isNumber(String text) {
		// Unlike the other checks this one does not trim and allows no sign: "12.5" passes, while
		// " 12" and "-1" fail.
		return text != null && NUMBER.matcher(text).matches();
	}

	public static boolean isPlateNumber(String text) {
		return text != null && PLATE.matcher(text.trim().toUpperCase()).matches();
	}

	public static boolean isPolicyNo(String text) {
		return text != null && POLICY.matcher(text.trim()).matches();
	}

	public static boolean isValidVin(String text) {
		return text != null && VIN.matcher(text.trim().toUpperCase()).matches();
	}
}
