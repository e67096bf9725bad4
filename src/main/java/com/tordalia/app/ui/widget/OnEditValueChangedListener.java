package com.tordalia.app.ui.widget;

import android.text.TextWatcher;

/**
 * Receives the raw text change events of a MyEditText's inner EditText.
 */
public interface OnEditValueChangedListener extends TextWatcher {
}
