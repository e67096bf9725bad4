package com.tordalia.app.ui.dialog;

/**
 * Callback that receives the store item chosen in a store dialog.
 */
public interface StoreSelectListener {
	public void onStoreSelected(StoreItem item);
}
