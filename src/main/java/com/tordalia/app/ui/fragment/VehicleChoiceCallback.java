/*
 * On a series pick, shows the series name in vendorEdit and keeps its id in modelId. It then
 * empties the fields and dialogs below the series. Unlike a brand pick, ownerType takes the
 * series' displacementList instead of being cleared.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.SeriesInfo;
import com.tordalia.app.ui.dialog.SeriesSelectListener;

class VehicleChoiceCallback implements SeriesSelectListener {
    
    final VehicleInfoFragment fragment;

    VehicleChoiceCallback(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onSeriesSelected(SeriesInfo seriesInfo) {
        
        fragment.vendorEdit.setText(seriesInfo.seriesName);
        fragment.modelId = seriesInfo.seriesId;

        fragment.seriesEdit.setText("");
        fragment.vendorId = "";

        fragment.plateDialog = null;

        fragment.seriesDialog = null;

        fragment.ownerType = seriesInfo.displacementList;
        fragment.purchaseDateEdit.setText("");

        fragment.colorId = "";
        fragment.priceEdit.setText("");

        fragment.seriesId = "";
        fragment.colorEdit.setText("");
    }
    
}
