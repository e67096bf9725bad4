/*
 * Full-screen drop-down with two radio groups, three in the first and four in the second. create
 * inflates the layout and is the only way to build one. The constructor finds the buttons, checks
 * the stored choices and attaches a backdrop listener and a confirm listener. The choices are kept
 * as indices that only ConfirmClickListener updates, so radio clicks that are never confirmed do
 * not change getFirstChoice or getSecondChoice.
 */
package com.tordalia.client.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.tordalia.app.R;

/**
 * Popover用于筛选条件，两个筛选条件，可让用户选择，之后发送选择事件给监听者。
 * 监听者在收到时自己处理刷新
 */
public class FilterPopup {
	PopupWindow popup;
	/**
	 * Index order is unread, read, all; the position is the value of firstChoice.
	 */
	RadioButton[] firstGroup = new RadioButton[3];
	/**
	 * Index order is one day, one week, one year, all time; the position is the value of
	 * secondChoice.
	 */
	RadioButton[] secondGroup = new RadioButton[4];
	/**
	 * Both start at 0, so a new popup checks the first button of each group.
	 */
	int firstChoice;
	int secondChoice;
	SelectionListener selectionListener;
	ClickInterceptor interceptor;
	private View anchor;

	private FilterPopup(View content, Activity host, int anchorId) {
		// The anchor is looked up once, in the host's layout at creation time, and show drops the
		// popup below it.
		anchor = host.findViewById(anchorId);
		// The popup fills the screen, and a click on its content dismisses it like a backdrop.
		popup = new PopupWindow(content, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		firstGroup[0] = (RadioButton) content.findViewById(R.id.button_chat_filter_unread);
		firstGroup[1] = (RadioButton) content.findViewById(R.id.button_chat_filter_read);
		firstGroup[2] = (RadioButton) content.findViewById(R.id.button_chat_filter_all);
		secondGroup[0] = (RadioButton) content.findViewById(R.id.button_chat_filter_one_day);
		secondGroup[1] = (RadioButton) content.findViewById(R.id.button_chat_filter_one_week);
		secondGroup[2] = (RadioButton) content.findViewById(R.id.button_chat_filter_one_year);
		secondGroup[3] = (RadioButton) content.findViewById(R.id.button_chat_filter_all_time);
		Button confirm = (Button) content.findViewById(R.id.button_confirm);
		// Must run after both arrays are filled, because it indexes them.
		syncChecked();
		content.setOnClickListener(new DismissClickListener(this));
		confirm.setOnClickListener(new ConfirmClickListener(this));
	}

	/**
	 * 创建该popup
	 *
	 * @param host 主机Activity.根据布局文件，弹出该popup时会遮罩住整个屏幕
	 * @param anchorId 锚点元素。menu会显示在该锚点之下
	 * @return popup
	 */
	public static FilterPopup create(Activity host, int anchorId) {
		View view = LayoutInflater.from(host).inflate(R.layout.button_filter, null);
		return new FilterPopup(view, host, anchorId);
	}

	private void syncChecked() {
		// The indices must stay within 0..2 and 0..3.
		firstGroup[firstChoice].setChecked(true);
		secondGroup[secondChoice].setChecked(true);
	}

	/**
	 * 关闭menu
	 */
	public void dismiss() {
		popup.dismiss();
	}

	/**
	 * 设置选择监听器
	 */
	public void setSelectionListener(SelectionListener listener) {
		selectionListener = listener;
	}

	/**
	 * 设置点击拦截器，由它决定点击后是否要dismiss
	 */
	public void setInterceptor(ClickInterceptor clickInterceptor) {
		interceptor = clickInterceptor;
	}

	/**
	 * 显示popup
	 */
	public void show() {
		popup.showAsDropDown(anchor);
	}

	/**
	 * 用户选择的第一项值的index
	 */
	public int getFirstChoice() {
		return firstChoice;
	}

	/**
	 * 用户选择的第二项值的index
	 */
	public int getSecondChoice() {
		return secondChoice;
	}
}
