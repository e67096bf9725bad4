/*
 * Lists six presence states, each paired with a label string resource and an icon drawable
 * resource. toString gives the constant's declared name, such as "dnd", rather than its label.
 */
package com.tordalia.client.chat;

import com.tordalia.app.R;

public enum PresenceStatus {
	offline(R.string.presence_offline, R.drawable.ic_status_chat), 
	dnd(R.string.presence_dnd, R.drawable.ic_status_chat), 
	xa(R.string.presence_xa, R.drawable.ic_status_chat), 
	away(R.string.presence_away, R.drawable.ic_status_chat), 
	available(R.string.presence_available, R.drawable.ic_status_chat), 
	chat(R.string.presence_chat, R.drawable.ic_status_chat);
	
	private final int labelResId;
	private final int iconResId;
	
	PresenceStatus(int labelResId, int iconResId) {
		this.labelResId = labelResId;
		this.iconResId = iconResId;
	}
	@Override
	public String toString() {
		return name();
	}
	
}
