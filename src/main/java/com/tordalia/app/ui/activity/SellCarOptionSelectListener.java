/*
 * Stores a picked series as productId and shows its name in productText.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.SeriesInfo;
import com.tordalia.app.ui.dialog.SeriesSelectListener;

class SellCarOptionSelectListener implements SeriesSelectListener {

    final SellCarActivity activity;

    SellCarOptionSelectListener(SellCarActivity sellCarActivity) {
        activity = sellCarActivity;
    }

    @Override
    public void onSeriesSelected(SeriesInfo series) {
        activity.productId = series.seriesId;
        activity.productText.setText(series.seriesName);

        // A new series clears any earlier style id and style label; the brand stays as it was set.
        activity.styleId = null;
        activity.styleText.setText("");
    }
}
