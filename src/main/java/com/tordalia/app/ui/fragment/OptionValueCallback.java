/*
 * Shows the picked item's label in priceEdit and keeps its value in colorId on the vehicle-info
 * fragment, so the display text and the stored id come from one pick.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.PickItem;
import com.tordalia.app.ui.dialog.PickItemListener;

class OptionValueCallback implements PickItemListener {
    
    final VehicleInfoFragment fragment;

    OptionValueCallback(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onItemSelected(PickItem item) {
        
        fragment.priceEdit.setText(item.label);
        fragment.colorId = item.value;
    }
    
}
