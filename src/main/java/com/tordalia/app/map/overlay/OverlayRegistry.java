/*
 * Keeps marker items by name and an ordered list of track points, with selection and visibility
 * flags, icon names and drawable ids. Item lookups and puts, track-point adds and the two
 * collection getters synchronize on the registry object; the getters hand back the backing
 * collections themselves.
 */
package com.tordalia.app.map.overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tordalia.app.R;

public class OverlayRegistry {
	private String selectedIconName;
	private String normalIconName;
	/**
	 * Putting under an existing name replaces the earlier item.
	 */
	private Map<String, MarkerItem> items = new HashMap<String, MarkerItem>(); // id->item
	/**
	 * Points stay in the order they were added.
	 */
	private List<TrackPoint> trackPoints = new ArrayList<TrackPoint>();
	private boolean selected;
	private boolean visible;
	private int normalIconRes = R.drawable.map_up_arrow_advanced; // 2130837807
	private int selectedIconRes = R.drawable.car_gray_up; // 2130837806

	public synchronized MarkerItem getItem(String alias) {
		return items.get(alias);
	}

	public synchronized void addTrackPoint(TrackPoint point) {
		trackPoints.add(point);
	}
	
	/**
	 * A null name is rejected with IllegalArgumentException; a null item is still stored under a
	 * valid name.
	 */
	public synchronized void putItem(String name, MarkerItem item) {
		if (name != null) {
			items.put(name, item);
		} else {
			throw new IllegalArgumentException("name can't be null");
		}
	}

	public void setSelected(boolean value) {
		selected = value;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setNormalIconName(String value) {
		normalIconName = value;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Returns the backing map itself, not a copy.
	 */
	public synchronized Map<String, MarkerItem> getItems() {
		return items;
	}

	public void setSelectedIconName(String selectedIconName) {
		this.selectedIconName = selectedIconName;
	}

	public synchronized List<TrackPoint> getTrackPoints() {
		return trackPoints;
	}

	public String getNormalIconName() {
		return normalIconName;
	}

	public String getSelectedIconName() {
		return selectedIconName;
	}

	public int getNormalIconRes() {
		return normalIconRes;
	}

	public int getSelectedIconRes() {
		return selectedIconRes;
	}

	/**
	 * Empties the item map and the track list; flags, icon names and icon ids keep their values.
	 */
	public void clear() {
		items.clear();
		trackPoints.clear();
	}
}
