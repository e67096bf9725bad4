/*
 * Accepts a picked date only if it is not after today, then shows it in the fragment's
 * mileageEdit. A later date gets a toast and is dropped.
 */
package com.tordalia.app.ui.fragment;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import java.text.SimpleDateFormat;

class FutureDateCheckCallback implements DateSelectListener {
    
    final VehicleInfoFragment fragment;

    FutureDateCheckCallback(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onDateSet(String dateTime) {
        
        // Both sides go through the same yyyy-MM-dd pattern, so time of day is ignored: today
        // passes and tomorrow is refused.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = DateUtils.formatNow("yyyy-MM-dd");
        try {
            
            if (format.parse(dateTime).getTime() > format.parse(date).getTime()) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.lbl_mileage_invalid), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            
            // When parsing fails, the exception is only printed and the picked date is still
            // written below.
            e.printStackTrace();
        }
        fragment.mileageEdit.setText(dateTime);
    }
}
