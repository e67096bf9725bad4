/*
 * Stores a picked brand's id and shows its name in the brand field.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.bean.BrandBean.BrandInfo;
import com.tordalia.app.ui.dialog.BrandSelectListener;

class SellCarBrandSelectListener implements BrandSelectListener {

    final SellCarActivity activity;

    SellCarBrandSelectListener(SellCarActivity sellCarActivity) {
        activity = sellCarActivity;
    }

    @Override
    public void onBrandSelected(BrandInfo brand) {
        activity.brandId = brand.id;
        activity.brandText.setText(brand.name);

        // A new brand clears the series (productId) and style ids and empties their labels, so no
        // choice made under the earlier brand is kept.
        activity.productId = null;
        activity.productText.setText("");
        activity.styleId = null;
        activity.styleText.setText("");
    }
}
