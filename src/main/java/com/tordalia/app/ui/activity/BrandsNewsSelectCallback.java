/*
 * When a brand is picked, closes the filter dialog, resets and reloads the news list for that
 * brand, and shows the brand name as the title.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.BrandBean.BrandInfo;
import com.tordalia.app.ui.dialog.BrandSelectListener;

class BrandsNewsSelectCallback implements BrandSelectListener {

    final BrandsNewsAcitvity activity;

    BrandsNewsSelectCallback(BrandsNewsAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onBrandSelected(BrandInfo brand) {
        activity.filterDialog.dismiss();
        // The auth id comes from the current car when there is one, and otherwise from the stored
        // car info.
        String authId = "";
        if (MyApplication.getCurrentCar() != null) {
            authId = MyApplication.getCurrentCar().authId;
        } else {
            authId = MyApplication.getCarInfoStore().authId;
        }
        // An empty auth id from the current car also falls back to the stored car info's id.
        if ("".equals(authId)) {
            authId = MyApplication.getCarInfoStore().authId;
        }
        activity.resetList();
        activity.requestList(authId, brand.id);
        activity.titleView.setText(brand.name);
    }
}
