/*
 * Any item pick opens the fragment's privacy dialog. The picked item is ignored, so every choice
 * leads to the same dialog.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.PickItem;
import com.tordalia.app.ui.dialog.PickItemListener;

class ReloadOptionCallback implements PickItemListener {
    
    final VehicleInfoFragment fragment;

    ReloadOptionCallback(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onItemSelected(PickItem item) {
        
        fragment.showPrivacyDialog();
    }
    
}
