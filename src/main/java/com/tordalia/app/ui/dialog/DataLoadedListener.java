/*
 * Callback fired after ProvinceCityDialog has parsed its city list, whether from the network or
 * from the cache.
 */
package com.tordalia.app.ui.dialog;

/**
 * 省份城市数据加载完毕事件监听器
 */

public interface DataLoadedListener {
	public void onDataLoaded();
}
