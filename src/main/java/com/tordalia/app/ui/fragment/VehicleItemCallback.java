/*
 * On a style pick, fills the fields below the series. The style name and id are stored, the
 * displacement goes into purchaseDateEdit and ownerType becomes "1".
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.VehicleStyleItem;
import com.tordalia.app.ui.dialog.VehicleStyleSelectListener;

class VehicleItemCallback implements VehicleStyleSelectListener {
    
    final VehicleInfoFragment fragment;

    VehicleItemCallback(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onVehicleStyleSelected(VehicleStyleItem styleItem) {
        
        fragment.seriesEdit.setText(styleItem.styleName);
        fragment.vendorId = styleItem.styleId;

        fragment.ownerType = "1";
        fragment.purchaseDateEdit.setText(styleItem.displacement);

        // getStatusTextRes turns the transmission code into the shown label, while the raw code is
        // kept in colorId below.
        fragment.priceEdit.setText(fragment.getStatusTextRes(styleItem.transmissionType));
        
        fragment.colorId = styleItem.transmissionType;
    }
    
}
