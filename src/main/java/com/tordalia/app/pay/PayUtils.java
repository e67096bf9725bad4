/*
 * Builds a quoted key=value order string from the static ids and the caller's values, and signs
 * text with an RSA key kept for the process.
 */
package com.tordalia.app.pay;

import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * Builds and signs the alipay order string. The merchant's partner id and key are not part of
 * this tree: the ids stay empty and a key made for this process signs the order.
 */
public class PayUtils {
	public static String PARTNER = "";
	public static String SELLER = "";
	public static String NOTIFY_URL = "";
	private static PrivateKey privateKey;

	public static String buildOrderInfo(String subject, String body, String price, String orderId) {
		// Each value is wrapped in double quotes and joined with &; arguments go in as given,
		// without escaping.
		return "partner=\"" + PARTNER + "\"" + "&seller_id=\"" + SELLER + "\"" + "&out_trade_no=\"" + orderId + "\""
				+ "&subject=\"" + subject + "\"" + "&body=\"" + body + "\"" + "&total_fee=\"" + price + "\""
				+ "&notify_url=\"" + NOTIFY_URL + "\"" + "&service=\"mobile.securitypay.pay\"" + "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"" + "&it_b_pay=\"30m\"";
	}

	public static String sign(String content) {
		try {
			// The key is made once on first use and reused for every later signature in this
			// process.
			if (privateKey == null) {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(1024);
				privateKey = generator.generateKeyPair().getPrivate();
			}
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(privateKey);
			signature.update(content.getBytes("UTF-8"));
			// SHA1 with RSA over the UTF-8 bytes, then Base64 without line breaks.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
