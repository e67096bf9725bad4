/*
 * Records a chosen option on the business-history activity. The option's name is kept in
 * businessType and its code is written into the mileageInput field.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;

class AddBusinessHisSelectCallback implements OptionSelectListener {

    final AddBusinessHisActivity activity;
    
    AddBusinessHisSelectCallback(AddBusinessHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(OptionItem item) {
        // Only the name is kept in a field; the code is the part that appears on screen.
        activity.businessType = item.name;
        activity.mileageInput.setText(item.code);
    }
}
