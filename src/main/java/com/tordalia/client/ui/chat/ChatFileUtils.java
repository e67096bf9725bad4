/*
 * Judges only the name's ending, ignoring case, so "a.AMR" counts; the file need not exist.
 */
package com.tordalia.client.ui.chat;

import android.content.Context;

import java.io.File;

/**
 * Voice messages are recorded as AMR files.
 */
public class ChatFileUtils {
	public static boolean isVoiceFile(Context context, File file) {
		return file.getName().toLowerCase().endsWith(".amr");
	}
}
