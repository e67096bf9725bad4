/*
 * Splits a semicolon-separated result string and keeps the three known parts; unknown parts are
 * skipped and missing ones stay null.
 */
package com.tordalia.app.pay;

/**
 * The alipay result string "resultStatus={9000};memo={...};result={...}" split into its parts.
 */
public class PayResult {
	public String resultStatus;
	public String result;
	public String memo;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			}
		}
	}

	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		// Takes the text between key={ and the last }: memo={ok} gives ok.
		return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
	}
}
