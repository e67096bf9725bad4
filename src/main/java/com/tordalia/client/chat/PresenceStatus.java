package com.tordalia.client.chat;

/**
 * Each status holds a label and an icon resource. Every constant uses the same icon.
 */
public enum PresenceStatus {
	offline(2131428222, 2130838132), 
	dnd(2131428220, 2130838132), 
	xa(2131428221, 2130838132), 
	away(2131428218, 2130838132), 
	available(2131428217, 2130838132), 
	chat(2131428219, 2130838132);
	
	private final int labelResId;
	private final int iconResId;
	
	PresenceStatus(int labelResId, int iconResId) {
		this.labelResId = labelResId;
		this.iconResId = iconResId;
	}
	/**
	 * Returns the constant name, such as "dnd", not the label.
	 */
	@Override
	public String toString() {
		return name();
	}
	
}
