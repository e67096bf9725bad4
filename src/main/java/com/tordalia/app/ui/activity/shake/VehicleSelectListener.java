/*
 * Receives a vehicle the user picked on the map fragment.
 */
package com.tordalia.app.ui.activity.shake;

import com.tordalia.app.bean.VehicleListBean;

interface VehicleSelectListener {
  void onVehicleSelected(VehicleListBean.Vehicle vehicle);
}
