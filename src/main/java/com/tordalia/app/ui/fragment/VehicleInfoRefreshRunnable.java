/*
 * Copies the VIN from the fragment's userInfo into vinEdit. Because it writes to a view, it has to
 * run on the UI thread.
 */
package com.tordalia.app.ui.fragment;

class VehicleInfoRefreshRunnable implements Runnable {
    
    final VehicleInfoFragment fragment;

    VehicleInfoRefreshRunnable(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        
        fragment.vinEdit.setText(fragment.userInfo.getVin());
    }
    
}
