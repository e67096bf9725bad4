/*
 * Wraps the bound ChatService for one chat. File sends use the jid fixed at construction, while
 * openChat and sendMessage take the user as an argument.
 */
package com.tordalia.client.ui.chat;

import android.content.ContentValues;

import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.service.ChatService;

/**
 * The chat screen's calls on the bound chat service, for one contact.
 */
public class ChatServiceClient {
	private final ChatService service;
	private final String jid;

	public ChatServiceClient(ChatService service, String jid) {
		this.service = service;
		this.jid = jid;
	}

	public boolean isConnected() {
		return service.isConnected();
	}

	/**
	 * Marks what the contact sent as read, since the chat is now on screen.
	 */
	public void openChat(String user) {
		ContentValues values = new ContentValues();
		values.put("read", 1);
		// Only the contact's incoming unread rows change; own messages and rows already read are
		// left as they are.
		service.getContentResolver().update(ChatProvider.CONTENT_URI, values, "jid = ? AND from_me = 0 AND read = 0",
				new String[] { user });
	}

	public void sendMessage(String user, MessageWrapper message) {
		// Goes to the user given, not the jid this client was built with.
		service.sendMessage(user, message);
	}

	public void sendFile(String path) {
		service.sendFile(jid, path);
	}

	public void sendVoiceFile(String path) {
		// Voice files take the same path as pictures.
		service.sendFile(jid, path);
	}
}
