/*
 * Copies the binding activity's hint text into BindingVehicleFragment's hintText view. Because it
 * touches a view, it must run on the main thread.
 */
package com.tordalia.app.ui.fragment;

class VehicleTextUpdater implements Runnable {

    final BindingVehicleFragment owner;

    VehicleTextUpdater(BindingVehicleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hintText.setText(owner.bindingActivity.getHintText());
    }
}
