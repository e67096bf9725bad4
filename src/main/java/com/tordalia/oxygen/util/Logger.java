/*
 * Static wrappers over android.util.Log that all write nothing when the shared enabled flag is
 * false.
 */
package com.tordalia.oxygen.util;

import android.util.Log;

public class Logger {
	/**
	 * Public and mutable, so any code can turn logging off for the whole process.
	 */
	public static boolean enabled = true;

	public static void debug(String tag, String msg) {
		if (enabled) {
			// String.valueOf turns a null message into the text null rather than passing null to
			// Log.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void log(String tag, String msg) {
		if (enabled) {
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void print(String tag, String msg) {
		if (enabled) {
			// Writes at INFO priority through println, the same level as info.
			Log.println(Log.INFO, tag, String.valueOf(msg));
		}
	}
}
