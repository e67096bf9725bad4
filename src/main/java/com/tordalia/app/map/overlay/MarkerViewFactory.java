/*
 * Builds a custom Android view for an overlay item from an inflater.
 */
package com.tordalia.app.map.overlay;

import android.view.LayoutInflater;
import android.view.View;

public interface MarkerViewFactory {
	public View createView(LayoutInflater inflater,OverlayItem item);
}
