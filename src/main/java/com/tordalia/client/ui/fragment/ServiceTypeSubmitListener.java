/*
 * Submits the public setting with the entered text and the chosen service type id.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;

class ServiceTypeSubmitListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    ServiceTypeSubmitListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.serviceType != null) {
            fragment.setVehiclePublic(true, fragment.inputEdit.getInputText().toString(), fragment.serviceType.serviceTypeId);
        } else {
            // With no selection made, the first listed service type is used, so the list must hold
            // at least one entry.
            fragment.setVehiclePublic(true, fragment.inputEdit.getInputText().toString(), fragment.serviceTypeBean.detail.dataList.get(0).serviceTypeId);
        }
    }

}
