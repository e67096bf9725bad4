/*
 * A dialog with a transparent theme that shows right_menu_layout centered in its window, with the
 * dim behind it cleared and the AnimRightMenu window animation. All of this runs in the
 * constructor, so the window is configured as soon as the dialog is built.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.tordalia.app.R;

public class CenterDialog extends Dialog {

	public CenterDialog(Context context) {
		super(context , R.style.Theme_Dialog_Transparent);// 主题style
		    setContentView(R.layout.right_menu_layout);// 关联的布局文件
		    Window dialogWindow = getWindow();
		    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		    lp.gravity = Gravity.CENTER;
		    dialogWindow.setAttributes(lp);
		    dialogWindow.setWindowAnimations(R.style.AnimRightMenu);// 动画
		
	}

}
