/*
 * Click handler on the main tab screen for vehicle actions. In view mode it either takes the
 * add-car path or opens CarSetNoActivity for the current car. The add-car path switches to tab 3,
 * moves that fragment's inner indicator to page 1, and opens the add-car screen. In edit mode it
 * serializes the given property to JSON and opens the basic-info edit screen with it.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.bean.VehiclePropertyBean;
import com.tordalia.app.ui.fragment.PersonCenterFragment;
import com.tordalia.oxygen.util.JsonUtils;

class MainVehicleClickListener implements View.OnClickListener {

    final MainTabActivity activity;
    /**
     * A string resource id; car_property_change selects the add-car path.
     */
    private final int actionId;
    private final boolean isEdit;
    private final Object property;

    MainVehicleClickListener(MainTabActivity activity, boolean isEdit, int actionId, Object property) {
        this.activity = activity;
        this.isEdit = isEdit;
        this.actionId = actionId;
        this.property = property;
    }

    @Override
    public void onClick(View v) {
        if (isEdit == false) {
            if (actionId == R.string.car_property_change) {
                activity.tabIndicator.setCurrentItem(3);
                ((PersonCenterFragment) activity.fragments[3]).getIndicator().setCurrentItem(1);
                activity.startActivity(new Intent(activity, CarAddActivity.class));
            } else {
                // With no current car this takes the same add-car path. Otherwise the car's objId,
                // isBind as text, lpno and idName go into the temp object store under "carInfo"
                // before the screen opens.
                Intent intent = new Intent(activity, CarSetNoActivity.class);
                VehicleBean.Vehicle vehicle = new VehicleBean.Vehicle();
                if (MyApplication.getCurrentCar() == null) {
                    activity.tabIndicator.setCurrentItem(3);
                    ((PersonCenterFragment) activity.fragments[3]).getIndicator().setCurrentItem(1);
                    activity.startActivity(new Intent(activity, CarAddActivity.class));
                } else {
                    CarInfo currentCarInfo = MyApplication.getCurrentCar();
                    vehicle.objId = currentCarInfo.objId;
                    vehicle.isbind = String.valueOf(currentCarInfo.isBind);
                    vehicle.lpno = currentCarInfo.lpno;
                    vehicle.idName = currentCarInfo.idName;
                    MyApplication.putTempObject("carInfo", vehicle);
                    activity.startActivity(intent);
                }
            }
        } else {
            // A null property does nothing; a non-null one must be a BasicProperty or the cast
            // throws.
            if (property == null) {
                return;
            }
            String json = JsonUtils.toJson((VehiclePropertyBean.BasicProperty) property);
            Intent intent = new Intent(activity, MyVehcileBasicEdit.class);
            intent.putExtra("json", json);
            activity.startActivity(intent);
        }
    }

}
