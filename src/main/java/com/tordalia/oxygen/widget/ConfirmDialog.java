/*
 * Titleless dialog built entirely in code. A vertical root holds a title, a subtitle, a body with
 * the message, extra text or an inflated layout, and a row with cancel and confirm buttons. Each
 * text view starts hidden, and showText reveals it only for non-empty text, so unused slots take
 * no space. Button clicks go through onClick: confirm calls whichever positive listener is set,
 * cancel calls the negative listener, and both then dismiss. A click with no listener cancels
 * instead. The many setter aliases all end in setTitle, setMessage, showText or the button
 * setters, so they share the same rules.
 */
package com.tordalia.oxygen.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private final TextView titleView;
	private final TextView subtitleView;
	private final LinearLayout body;
	private final TextView messageView;
	private final TextView extraView;
	private final Button confirmButton;
	private final Button cancelButton;
	private View contentView;
	/**
	 * At most one of the two positive listeners is set at a time. Each positive setter clears the
	 * other, and onClick checks the View listener first.
	 */
	private View.OnClickListener positiveListener;
	private DialogInterface.OnClickListener positiveDialogListener;
	private View.OnClickListener negativeListener;

	public ConfirmDialog(Context context) {
		super(context);
		// Must run before setContentView below, since the platform rejects window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp in pixels; at density 2 that is 32 px of side padding and 16 px at the bottom.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad / 2);
		// The order of these calls fixes the vertical order: title, subtitle, body, then the
		// button row.
		titleView = addText(root, 18);
		subtitleView = addText(root, 14);
		body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(0, pad / 2, 0, pad / 2);
		root.addView(body);
		// Message and extra text sit inside body, so setGravity and setContentLayout act on them
		// together.
		messageView = addText(body, 16);
		extraView = addText(body, 14);
		LinearLayout buttons = new LinearLayout(context);
		// Cancel is added first, so it sits on the left. The default texts read cancel and confirm
		// until a setter replaces them.
		cancelButton = addButton(buttons, "取消");
		confirmButton = addButton(buttons, "确定");
		root.addView(buttons);
		setContentView(root);
	}

	private TextView addText(LinearLayout parent, int size) {
		TextView text = new TextView(getContext());
		text.setTextSize(size);
		// Starts GONE so that a slot no setter has filled takes no height.
		text.setVisibility(View.GONE);
		parent.addView(text);
		return text;
	}

	private Button addButton(LinearLayout parent, String text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(this);
		// Width 0 with weight 1 gives each visible button an equal share of the row.
		parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	private static void showText(TextView view, CharSequence text) {
		view.setText(text);
		// TextUtils.isEmpty treats null and "" alike, so passing either hides the view again.
		view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Example: tapping confirm with only a DialogInterface listener set skips this branch,
		// calls that listener with BUTTON_POSITIVE, and then dismisses.
		if (v == confirmButton && positiveListener != null) {
			positiveListener.onClick(v);
		} else if (v == confirmButton && positiveDialogListener != null) {
			positiveDialogListener.onClick(this, BUTTON_POSITIVE);
		} else if (v == cancelButton && negativeListener != null) {
			negativeListener.onClick(v);
		} else {
			// Reached when the tapped button has no listener. cancel() also fires any
			// OnCancelListener, unlike the dismiss() that follows a handled click.
			cancel();
			return;
		}
		dismiss();
	}

	@Override
	public void setTitle(CharSequence title) {
		showText(titleView, title);
	}

	@Override
	public void setTitle(int titleRes) {
		// getText keeps any styling in the resource string.
		setTitle(getContext().getText(titleRes));
	}

	/**
	 * Alias of setTitle; like all the title aliases below, it ends in showText on the title view.
	 */
	public void setTitleText(CharSequence title) {
		setTitle(title);
	}

	public void setTitleText(int titleRes) {
		setTitle(titleRes);
	}

	public void setTitleRes(int titleRes) {
		setTitle(titleRes);
	}

	public void setTitleId(int titleRes) {
		setTitle(titleRes);
	}

	public void setDialogTitle(CharSequence title) {
		setTitle(title);
	}

	public void setDialogTitle(int titleRes) {
		setTitle(titleRes);
	}

	public void setPromptTitle(int titleRes) {
		setTitle(titleRes);
	}

	public void setSubtitle(CharSequence subtitle) {
		showText(subtitleView, subtitle);
	}

	/**
	 * Hides the message when it is empty, and shows it again even after setContentLayout has
	 * hidden it.
	 */
	public void setMessage(CharSequence message) {
		showText(messageView, message);
	}

	public void setMessage(int messageRes) {
		setMessage(getContext().getText(messageRes));
	}

	public void setMessageText(CharSequence message) {
		setMessage(message);
	}

	public void setMessageText(int messageRes) {
		setMessage(messageRes);
	}

	public void setMessageRes(int messageRes) {
		setMessage(messageRes);
	}

	public void setMessageId(int messageRes) {
		setMessage(messageRes);
	}

	public void setDialogMessage(CharSequence message) {
		setMessage(message);
	}

	public void setDialogMessage(int messageRes) {
		setMessage(messageRes);
	}

	public void setPromptMessage(CharSequence message) {
		setMessage(message);
	}

	/**
	 * setNote writes the same extra-text view, so the last of the two calls wins.
	 */
	public void setExtraText(CharSequence text) {
		showText(extraView, text);
	}

	public void setNote(CharSequence note) {
		showText(extraView, note);
	}

	public void setGravity(int gravity) {
		// Applied to both the body and the message text, so a single-line message is aligned as
		// well as the views it sits among.
		body.setGravity(gravity);
		messageView.setGravity(gravity);
	}

	public void setContentLayout(int layoutRes) {
		// Only the previously inflated layout is removed; the message and extra views stay in
		// body.
		if (contentView != null) {
			body.removeView(contentView);
		}
		// Passing body as parent with attach false gives the inflated root body's layout params.
		// addView then puts it after the message and extra views.
		contentView = LayoutInflater.from(getContext()).inflate(layoutRes, body, false);
		body.addView(contentView);
		// The message is hidden because the layout replaces it; a later setMessage with text shows
		// it again above the layout.
		messageView.setVisibility(View.GONE);
	}

	public View getContentView() {
		return contentView;
	}

	public Button getConfirmButton() {
		return confirmButton;
	}

	public void setButtonText(String text) {
		// Makes the dialog single-button; no method here shows the cancel button again. Empty or
		// null text falls back to the default confirm label.
		cancelButton.setVisibility(View.GONE);
		confirmButton.setText(TextUtils.isEmpty(text) ? "确定" : text);
	}

	public void setPositiveText(CharSequence text) {
		// Changes only the label; the positive listener is left as it was.
		confirmButton.setText(text);
	}

	public void setPositiveListener(View.OnClickListener listener) {
		positiveListener = listener;
		// Cleared so that a DialogInterface listener set earlier cannot also run.
		positiveDialogListener = null;
	}

	public void setPositiveButton(CharSequence text) {
		setPositiveText(text);
	}

	public void setPositiveButton(int textRes, View.OnClickListener listener) {
		confirmButton.setText(textRes);
		setPositiveListener(listener);
	}

	public void setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
		confirmButton.setText(textRes);
		// The reverse of setPositiveListener: the View listener is cleared so this one is reached
		// in onClick.
		positiveListener = null;
		positiveDialogListener = listener;
	}

	public void setPositiveClickListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setConfirmText(CharSequence text) {
		setPositiveText(text);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setConfirmClickListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setOnConfirmListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setOnConfirmClickListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setOkButton(int textRes, View.OnClickListener listener) {
		setPositiveButton(textRes, listener);
	}

	public void setOkText(CharSequence text) {
		setPositiveText(text);
	}

	public void setOnOkClickListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setRightButtonText(CharSequence text) {
		setPositiveText(text);
	}

	public void setRightButtonListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setNegativeText(CharSequence text) {
		cancelButton.setText(text);
	}

	public void setNegativeListener(View.OnClickListener listener) {
		// A cancel click with this listener calls it and then dismisses; with it null the click
		// cancels the dialog.
		negativeListener = listener;
	}

	public void setNegativeButton(CharSequence text) {
		setNegativeText(text);
	}

	public void setNegativeButton(int textRes, View.OnClickListener listener) {
		cancelButton.setText(textRes);
		setNegativeListener(listener);
	}

	public void setNegativeClickListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}

	public void setCancelButton(int textRes, View.OnClickListener listener) {
		setNegativeButton(textRes, listener);
	}

	public void setCancelText(CharSequence text) {
		setNegativeText(text);
	}

	public void setCancelClickListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}

	public void setLeftButtonText(CharSequence text) {
		setNegativeText(text);
	}

	public void setLeftButtonListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}
}
