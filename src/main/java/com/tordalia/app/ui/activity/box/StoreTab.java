/*
 * Immutable holder: all three values are final, set once in the constructor and only read through
 * getters, so an entry never changes after creation.
 */
package com.tordalia.app.ui.activity.box;

/**
 * One menu entry: its title and icon resources and the activity it opens.
 */
public class StoreTab {
	private final int titleRes;
	private final int iconRes;
	private final Class<?> activityClass;

	public StoreTab(int titleRes, int iconRes, Class<?> activityClass) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.activityClass = activityClass;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public int getIconRes() {
		return iconRes;
	}

	public Class<?> getActivityClass() {
		return activityClass;
	}
}
