/*
 * Lets TabPageIndicator put an icon above each tab's title.
 */
package com.tordalia.oxygen.xthird.viewpage;

public interface IconPagerAdapter {
	int getIconResId(int index);

	int getCount();
}
