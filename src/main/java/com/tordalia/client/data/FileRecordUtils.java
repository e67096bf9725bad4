/*
 * Static helpers for chat records: a file's message type, a bracketed label for that type, and the
 * columns ChatProvider.insert requires.
 */
package com.tordalia.client.data;

import android.content.Context;
import android.provider.BaseColumns;

import com.tordalia.client.ui.chat.ChatFileUtils;

import java.io.File;
import java.util.ArrayList;

public final class FileRecordUtils implements BaseColumns {
	/**
	 * A voice file gives type 2; every other file gives type 1.
	 */
	public static int resolveMessageType(Context context, File f) {
		int type = 1;
		if (ChatFileUtils.isVoiceFile(context, f)) {
			type = 2;
		}
		return type;
	}

	/**
	 * Type 2 gives the voice label and type 1 the picture label; any other type gives "".
	 */
	public static String typeLabel(int type) {
		String label = "";
		if (type == 2) {
			label = "[声音]";
		} else if (type == 1) {
			label = "[图片]";
		}
		return label;
	}

	/**
	 * ChatProvider.insert rejects values lacking any of these four keys.
	 */
	public static ArrayList<String> getColumns() {
		ArrayList<String> ar = new ArrayList<String>();
		ar.add("date");
		ar.add("from_me");
		ar.add("jid");
		ar.add("message");
		return ar;
	}
}
