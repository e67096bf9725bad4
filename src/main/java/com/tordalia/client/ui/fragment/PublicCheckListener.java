/*
 * Reacts to the public toggle only when it disagrees with the stored vehicle state: switching on a
 * private car asks for a service type, switching off a public car clears the public setting.
 */
package com.tordalia.client.ui.fragment;

import android.widget.CompoundButton;

import com.tordalia.app.bean.CarInfo;
import com.tordalia.oxygen.util.Logger;

class PublicCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainSettingFragment fragment;

    PublicCheckListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.debug("test", "isChecked=" + isChecked);
        CarInfo car = fragment.findCarInfo(fragment.getVehicleId());
        // Nothing happens when the current vehicle is not found.
        if (car != null) {
            if (isChecked && car.ispublic == 0) {
                fragment.showServiceTypeDialog();
            } else if (!isChecked && car.ispublic == 1) {
                fragment.setVehiclePublic(false, "", "");
            }
        }
    }
}
