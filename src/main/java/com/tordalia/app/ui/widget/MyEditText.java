/*
 * Wraps an EditText with an optional leading label and a clear button, and forwards most text and
 * input settings to the inner EditText. A text watcher, a focus listener and a click listener,
 * each built with this view, are attached in initView. updateClearButton is package-private, so
 * those helper classes can call it. It shows the clear button only while the field has focus and
 * holds text. getText joins the label and the typed text, while getInputText returns only the
 * typed part.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.R;

public class MyEditText extends LinearLayout {

    private TextView label;
    EditText editText;
    ImageView clearButton;
    OnEditValueChangedListener stateCallback;
    DropDownListener inputCallback;
    private Context context;
    boolean enabled = true;
    /**
     * Created with the view but applied only when applyInputFilter is called.
     */
    public InputFilter inputFilter = new MyInputFilter(this);

    public MyEditText(Context context) {
        super(context);
        initView(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.include_my_edittext, this);
        label = (TextView) findViewById(R.id.label);
        // The label and clear button start hidden until text or focus makes them relevant.
        label.setVisibility(View.GONE);
        editText = (EditText) findViewById(R.id.edittext_);
        editText.setTextColor(Color.BLACK);
        editText.addTextChangedListener(new MyTextWatcher(this));
        editText.setOnFocusChangeListener(new FocusChangeListener(this));

        clearButton = (ImageView) findViewById(R.id.close_imgBtn);
        clearButton.setClickable(true);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new ClearClickListener(this));
    }

    public TextView getLabel() {
        return label;
    }

    public void setHintRes(int resId) {
        editText.setHint(resId);
    }

    public void setInputCallback(DropDownListener inputCallback) {
        this.inputCallback = inputCallback;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setLabel(String text) {
        // A null or empty label hides it and clears its text.
        if (text == null || text.equals("")) {
            label.setVisibility(View.GONE);
            label.setText("");
        } else {
            label.setVisibility(View.VISIBLE);
            label.setText(text);
            // Removes any compound drawables so only the label text shows.
            label.setCompoundDrawables(null, null, null, null);
        }
    }

    public String getText() {
        // Example: label "A" and input "12" give "A12".
        return label.getText().toString() + editText.getText().toString();
    }

    public void setMaxLines(int lines) {
        // A value of zero or below is ignored and the single-line setting stays.
        if (lines > 0) {
            editText.setSingleLine(false);
            editText.setLines(lines);
        }
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setDigitsOnly() {
        // No sign is allowed; a decimal point is allowed.
        editText.setKeyListener(new DigitsKeyListener(false, true));
    }

    public void setInputType(int inputType) {
        // setRawInputType changes the keyboard type without replacing the key listener, so
        // setDigitsOnly stays in force.
        editText.setRawInputType(inputType);
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Only the inner EditText changes; the layout's own focusability is untouched.
        editText.setFocusable(focusable);
    }

    public void setSelection(int start) {
        editText.setSelection(start);
    }

    public void clearComposing() {
        editText.clearComposingText();
    }

    public void setMaxLength(int maxLength) {
        // Negative values are ignored. This replaces every filter, including inputFilter, and
        // applyInputFilter in turn drops the length limit, so whichever runs last wins.
        if (maxLength >= 0) {
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                    maxLength) });
        }
    }

    public int getSelectionStart() {
        return editText.getSelectionStart();
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public int getSelectionEnd() {
        return editText.getSelectionEnd();
    }

    public void setInputMode(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void reset() {
        editText.setText("");
        // Clearing focus after emptying the field means the clear button's condition (focus and
        // text) no longer holds.
        editText.clearFocus();
    }

    void updateClearButton() {
        clearButton.setVisibility(editText.hasFocus() && editText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void applyInputFilter() {
        editText.setFilters(new InputFilter[] { inputFilter });
    }

}
