package com.tordalia.client.ui.popup;

/**
 * 选择监听器
 */
public interface SelectionListener {
	/**
	 * 用户点击确认后调用
	 *
	 * @param changed 表示选择是否发生了变化
	 */
	public void onSelected(boolean changed);
}
