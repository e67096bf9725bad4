/*
 * Plain holder filled per row from the chats table. The adapter reads it when drawing and matches
 * it by id when writing back.
 */
package com.tordalia.client.ui.chat;

/**
 * One row of the chats table, as the chat adapter shows it.
 */
class ChatMessage {
	final AdapterSelectionState adapter;
	int id;
	String jid;
	long date;
	String timeText;
	String message;
	boolean fromMe;
	int read;
	int msgType;
	String filePath;
	int fileProgress;
	String extraJson;
	/**
	 * For voice rows, the length in seconds once known.
	 */
	String extra1;

	ChatMessage(AdapterSelectionState adapter) {
		this.adapter = adapter;
	}
}
