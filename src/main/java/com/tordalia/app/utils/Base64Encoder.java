/*
 * Encodes a byte array into a caller-supplied output array, using the output and position fields
 * it shares with Base64Coder. Every three input bytes form one 24-bit value, written as four 6-bit
 * characters. A tail of one or two bytes gives two or three characters, padded with '=' unless
 * padding is turned off.
 */
package com.tordalia.app.utils;

/**
 * Base-64 encoder for Base64, with the android.util.Base64 flags: NO_PADDING (1), NO_WRAP (2),
 * CRLF (4) and URL_SAFE (8). Lines are broken after every 76 characters (57 input bytes).
 */
class Base64Encoder extends Base64Coder {
	private static final byte[] ENCODE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
	private static final byte[] ENCODE_WEBSAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();
	private static final int LINE_GROUPS = 19;

	public final boolean doPadding;
	public final boolean doNewline;
	public final boolean doCr;
	private final byte[] alphabet;

	public Base64Encoder(int flags, byte[] output) {
		this.output = output;
		// Bits 1 and 2 turn features off, so they are tested for zero; bits 4 and 8 turn features
		// on.
		doPadding = (flags & 1) == 0;
		doNewline = (flags & 2) == 0;
		doCr = (flags & 4) != 0;
		alphabet = (flags & 8) == 0 ? ENCODE : ENCODE_WEBSAFE;
	}

	/**
	 * Encodes input[offset..offset+len) into output from position on; the whole input is taken
	 * as one piece, so finish only closes the last line.
	 */
	public boolean process(byte[] input, int offset, int len, boolean finish) {
		int end = offset + len;
		int groups = 0;
		int p = offset;
		while (p + 3 <= end) {
			int v = ((input[p] & 0xff) << 16) | ((input[p + 1] & 0xff) << 8) | (input[p + 2] & 0xff);
			write(v, 4);
			p += 3;
			if (doNewline && ++groups == LINE_GROUPS) {
				newline();
				groups = 0;
			}
		}
		// Example: 5 bytes give 4 characters for the first three bytes, then 3 characters and one
		// '=' for the last two.
		if (end - p == 1) {
			write((input[p] & 0xff) << 16, 2);
		} else if (end - p == 2) {
			write(((input[p] & 0xff) << 16) | ((input[p + 1] & 0xff) << 8), 3);
		}
		// No closing newline is written for empty input, or when the last full line already ended
		// with one, as with exactly 57 bytes.
		if (finish && doNewline && (groups > 0 || p < end)) {
			newline();
		}
		return true;
	}

	private void write(int v, int chars) {
		for (int i = 0; i < chars; i++) {
			// Character i takes bits 18-6i and up of v, so the first character comes from the top
			// six bits.
			output[position++] = alphabet[(v >> (18 - 6 * i)) & 0x3f];
		}
		if (chars < 4 && doPadding) {
			for (int i = chars; i < 4; i++) {
				output[position++] = '=';
			}
		}
	}

	private void newline() {
		if (doCr) {
			output[position++] = '\r';
		}
		output[position++] = '\n';
	}
}
