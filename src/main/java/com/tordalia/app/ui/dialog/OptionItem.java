/*
 * Plain pair of a code and a display name for one entry in OptionListDialog.
 */
package com.tordalia.app.ui.dialog;

/**
 * 选项对象
 */

public class OptionItem {
	public String code;
	public String name;
	public OptionItem() {
		
	}
	public OptionItem(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
