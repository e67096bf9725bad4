/*
 * On a brand pick, stores its name and id on the vehicle-info fragment. It then empties every
 * field and id that depends on the brand, so choices made under the previous brand cannot stay
 * filled in.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.bean.BrandBean;
import com.tordalia.app.ui.dialog.BrandSelectListener;

class BrandSelectCallback implements BrandSelectListener {
    
    final VehicleInfoFragment fragment;

    BrandSelectCallback(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onBrandSelected(BrandBean.BrandInfo brand) {
        
        fragment.vehicleTypeEdit.setText(brand.name);
        fragment.brandId = brand.id;
        fragment.vendorEdit.setText("");
        fragment.modelId = "";

        fragment.seriesEdit.setText("");
        fragment.vendorId = "";

        // Setting both dialogs to null drops the ones built for the previous brand.
        fragment.plateDialog = null;

        fragment.seriesDialog = null;

        fragment.ownerType = "";
        fragment.purchaseDateEdit.setText("");

        fragment.colorId = "";
        fragment.priceEdit.setText("");

        fragment.seriesId = "";
        fragment.colorEdit.setText("");
    }
    
}
