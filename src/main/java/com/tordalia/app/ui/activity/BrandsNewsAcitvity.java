/*
 * Brand news list built on ActivityInfoActivity with list type "1". onCreate changes the title,
 * the empty text and the action button label, then requests the list using the current car's
 * authId, falling back to the stored loadingCount. onViewsReady creates the BrandDialog the first
 * time it runs and shows it on every call.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.dialog.BrandDialog;

public class BrandsNewsAcitvity extends ActivityInfoActivity {
    BrandDialog filterDialog;
    TextView emptyTextView;

    @Override
    public String getListType() {
        return "1";
    }

    @Override
    public void onViewsReady() {
        if (filterDialog == null) {
            filterDialog = new BrandDialog(this);
            filterDialog.setListener(new BrandsNewsSelectCallback(this));
        }
        filterDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitles(R.string.home_text_qichelunbo);
        emptyTextView = (TextView) findViewById(R.id.empty_text);
        emptyTextView.setText(R.string.no_brands_in_this_city);
        actionButton.setText(getString(R.string.brands_news_filter));

        String loadingCount = "";
        if (null != MyApplication.getCurrentCar()) {
            loadingCount = MyApplication.getCurrentCar().authId;
        } else {
            loadingCount = MyApplication.getCarInfoStore().loadingCount;
        }

        // Also falls back when authId is "". For example, a car with an empty authId still
        // requests with the stored loadingCount.
        loadingCount = "".equals(loadingCount) ? MyApplication.getCarInfoStore().loadingCount : loadingCount;
        requestList(loadingCount, "");
    }
}
