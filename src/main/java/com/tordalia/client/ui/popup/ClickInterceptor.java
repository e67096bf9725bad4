package com.tordalia.client.ui.popup;

/**
 * 菜单点击拦截器，用于处理menu中元素被点击时，决定menu是否消失。
 */
public interface ClickInterceptor {
	/**
	 * 在popup上任何元素被点击时，都会先检查是否需要拦截事件
	 *
	 * @return 返回true，popup不消失。返回false，popup会消失
	 */
	public boolean intercept();
}
