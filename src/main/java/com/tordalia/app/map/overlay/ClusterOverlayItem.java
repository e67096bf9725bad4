/*
 * Overlay marker that groups other overlay items, kept in insertion order without duplicates. With
 * exactly one member it borrows that member's icon and rotation; with several it uses its own icon
 * and reports rotation -1. Its position comes from the first member on first request and is then
 * cached.
 */
package com.tordalia.app.map.overlay;

import com.amap.api.maps.model.LatLng;

import java.util.LinkedHashSet;

public class ClusterOverlayItem extends OverlayItem {
	private LinkedHashSet<OverlayItem> items = new LinkedHashSet<OverlayItem>();
	private int iconRes;
	private int selectedIconRes;
	private LatLng position;
	private String key;
	
	private ClusterOverlayItem() {}
	
	@Override
	public String getKey() {
		return key;
	}
	
	@Override
	public float getRotation() {
		return items.size()==1 ? getFirstItem().getRotation() : -1;
	}
	
	@Override
	public int getSelectedIconRes() {
		return selectedIconRes;
	}
	
	public int getItemCount() {
		return items.size();
	}
	
	/**
	 * Throws NoSuchElementException on an empty set, so getPosition needs at least one member
	 * unless position is already cached.
	 */
	public OverlayItem getFirstItem() {
		return items.iterator().next();
	}
	
	@Override
	public LatLng getPosition() {
		if(position==null) {
			position = getFirstItem().getPosition();
		}
		return position;
	}

	@Override
	public int getIconRes() {
		return items.size()==1 ? getFirstItem().getIconRes() : iconRes;
	}
}
