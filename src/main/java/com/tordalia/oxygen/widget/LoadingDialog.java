/*
 * Shows a titleless dialog with a spinner next to one line of text and returns it already visible;
 * the caller dismisses it.
 */
package com.tordalia.oxygen.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		// Requested in the constructor so the feature is set before show adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static LoadingDialog show(Context context, String title, String message, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		LoadingDialog dialog = new LoadingDialog(context);
		// 16 dp padding in pixels, also used as the gap between the spinner and the text.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setGravity(Gravity.CENTER_VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		root.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setPadding(pad, 0, 0, 0);
		// A null or empty title falls back to a default loading text.
		text.setText(TextUtils.isEmpty(title) ? "加载中…" : title);
		root.addView(text);
		dialog.setContentView(root);
		dialog.setCancelable(cancelable);
		// cancelable decides whether back or an outside tap can close the dialog; the listener
		// then runs on cancel.
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
