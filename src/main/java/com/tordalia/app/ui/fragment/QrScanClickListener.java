/*
 * Starts the ZXing capture screen to scan a QR code from the binding fragment.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

class QrScanClickListener implements View.OnClickListener {
    
    final BindingVehicleFragment fragment;

    QrScanClickListener(BindingVehicleFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        // The scan result returns to the binding fragment's onActivityResult with request code
        // 100, which is how it is told apart from other results.
        fragment.startActivityForResult(intent, 100);
    }
    
}
