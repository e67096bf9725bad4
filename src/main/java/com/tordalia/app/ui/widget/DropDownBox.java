/*
 * Shows the selected label of a DropDownAdapter as text and keeps the matching value. The popup
 * holds a ListView inflated from a layout. The box's click handler is a DropDownClickListener
 * built with this box, installed through super. Setting an adapter selects its first item. Later
 * selections go through selectPosition, either directly, by index with trySelect, or by value with
 * selectByValue. Each one updates the shown text, selectedLabel and selectedValue together.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;

public class DropDownBox extends TextView {

    PopupWindow popupWindow;
    ListView listView;
    String selectedValue;
    String selectedLabel;
    DropDownBoxSelectListener selectListener;
    DropDownSelectListener callback;
    /**
     * Field initialisers run after the super constructor, so getContext() is already set here.
     */
    LayoutInflater inflater = LayoutInflater.from(getContext());
    private DropDownAdapter adapter;

    public DropDownBox(Context context) {
        this(context, null);
    }

    public DropDownBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.DropDownBox);
    }

    public DropDownBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.common_dd_selector);

        View v = inflater.inflate(R.layout.include_drop_down, null);
        listView = (ListView) v.findViewById(R.id.list);
		// The header and footer are added before any adapter. Afterwards ListView wraps the
		// adapter, so list positions and getAdapter().getCount() include these two extra rows.
		listView.addHeaderView(new View(getContext()));
		listView.addFooterView(new View(getContext()));
        // Installed through super because this class's own setOnClickListener ignores its
        // argument.
        super.setOnClickListener(new DropDownClickListener(this));
        popupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // A non-null background together with outside-touchable and focusable lets the popup close
        // on outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        // No adapter is set yet, so this only resets the list height to WRAP_CONTENT.
        setMaxVisibleItems(4);
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void selectPosition(int position) {
        // Does nothing without an adapter or for a null item. No listener is notified here.
        if (adapter != null && adapter.getItem(position) != null) {
            String label = adapter.getLabel(position);
            setText(label);
            selectedLabel = label;
            selectedValue = adapter.getValue(position);
        }
    }

    public void setAdapter(DropDownAdapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            this.listView.setAdapter(adapter);
            // With an empty adapter, the text is cleared but the previous selectedValue and
            // selectedLabel stay.
            if (adapter.getCount() > 0 && adapter.getItem(0) != null) {
                String label = adapter.getLabel(0);
                setText(label);
                selectedLabel = label;
                selectedValue = adapter.getValue(0);
            } else {
                setText("");
            }
        }
    }

    public void setSelectListener(
            DropDownSelectListener callback) {
        this.callback = callback;
    }

    public void setSelectListener(DropDownBoxSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {

    }

    public boolean selectByValue(String val) {
        if (adapter != null) {
            int index = adapter.indexOfValue(val);
            // indexOfValue returns −1 when the value is absent, which makes this return false.
            if (index != -1) {
                return trySelect(index);
            }
        }
        return false;
    }

    public String getSelectedLabel() {
        return selectedLabel;
    }

    public boolean trySelect(int position) {
        // Any exception from the adapter, such as an out-of-range position, is logged and reported
        // as false.
        try {
            selectPosition(position);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void setMaxVisibleItems(int number) {
        LayoutParams p = listView.getLayoutParams();
        if (listView.getAdapter() != null) {
            // The count comes from the wrapped adapter, so header and footer are included. For
            // example, 5 items plus 2 gives 7, which is more than 4, so the height is set to 4 ×
            // 48 dp. At or below the limit, the height is left unchanged.
            if (listView.getAdapter().getCount() > number) {
                p.height = StringUtils.dip2px(getContext(),48) * number;
                listView.setLayoutParams(p);
            }
        } else {
            p.height = LayoutParams.WRAP_CONTENT;
            listView.setLayoutParams(p);
        }
    }

}
