/*
 * One picker row: PickItemAdapter shows its label, and its value travels with it to the listener.
 */
package com.tordalia.app.ui.dialog;

public class PickItem {
	
	final ItemPickDialog owner;
	
	public String value;
	public String label;
	
	public PickItem(ItemPickDialog owner) {
		this.owner = owner;
	}
	
}
