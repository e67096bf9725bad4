/*
 * Handles the sale date from the sales editor's picker: a date DateUtils finds later than the
 * editor's today value is refused with a toast.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import org.json.JSONException;

class SaleTimeCallback implements DateSelectListener {
    final SaleTimePickClickListener holder;

    SaleTimeCallback(SaleTimePickClickListener saleTimePickClickListener) {
        this.holder = saleTimePickClickListener;
    }

    @Override
    public void onDateSet(String date) {
        if (DateUtils.isLaterByUnit(date, holder.editor.today, 0)) {
            Toast.makeText(holder.editor, R.string.wrong_saledate, Toast.LENGTH_SHORT).show();
        } else {
            // An accepted date updates saleTimeView and saleTime in salesJson; a refused one
            // changes neither.
            holder.editor.saleTimeView.setText(date);
            try {
                holder.editor.salesJson.put("saleTime", date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
