/*
 * Shows the picked item's label in colorEdit and keeps its value in seriesId on the vehicle-info
 * fragment, so the display text and the stored id come from one pick.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.PickItem;
import com.tordalia.app.ui.dialog.PickItemListener;

class OptionTextCallback implements PickItemListener {
    
    final VehicleInfoFragment fragment;

    OptionTextCallback(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onItemSelected(PickItem item) {
        
        fragment.colorEdit.setText(item.label);
        fragment.seriesId = item.value;
    }
    
}
