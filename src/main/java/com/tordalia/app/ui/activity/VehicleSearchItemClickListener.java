/*
 * Turns a tapped search result into a Vehicle, stores it in the application's temporary slot under
 * "show_car", and opens the single-car map screen. The intent itself carries no extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.SearchVehicleListBean.SearchRes;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.client.ui.activity.SingleCarForChatMapActivity;

class VehicleSearchItemClickListener implements AdapterView.OnItemClickListener {

    final VehicleSearchActivity activity;

    VehicleSearchItemClickListener(VehicleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchRes res = (SearchRes) activity.searchAdapter.getItem(position);
        // Only the eight fields below are copied from the result; every other field of the new
        // Vehicle keeps its default.
        Vehicle vehicle = new Vehicle();
        vehicle.licensePlateNo = res.lpno;
        vehicle.ownerName = res.curUser;
        vehicle.latitude = res.latitude;
        vehicle.longitude = res.longitude;
        vehicle.vehicleId = res.objId;
        vehicle.userName = res.userName;
        vehicle.logoPath = res.picture;
        vehicle.serviceType = Integer.valueOf(res.serviceTypeId);
        
        // The vehicle is stored before startActivity so that it is already in the slot when the
        // next screen starts.
        MyApplication.putTempObject("show_car", vehicle);
        Intent intent = new Intent(activity, SingleCarForChatMapActivity.class);
        activity.startActivity(intent);
    }
}
