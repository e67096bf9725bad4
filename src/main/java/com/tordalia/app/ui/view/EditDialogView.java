/*
 * Compound view for a dialog. Both constructors inflate the edit_dialog layout into this
 * LinearLayout, then find its edit text and title view by id.
 */
package com.tordalia.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.R;

@SuppressLint("ViewConstructor")
public class EditDialogView extends LinearLayout {
    private TextView titleView;
    private EditText editText;

    public EditDialogView(Context context) {
        super(context);
        initView(context);
    }

    public EditDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        // Inflating with this as the root adds the layout's views as children, which findViewById
        // then searches. An id missing from the layout leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.edit_dialog, this);
        editText = (EditText) findViewById(R.id.editText);
        titleView = (TextView) findViewById(R.id.titleView);
    }

}
