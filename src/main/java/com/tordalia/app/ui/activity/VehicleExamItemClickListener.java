/*
 * Handles a tap on an exam row by choosing the activity list that matches the row's type. If that
 * list counts zero items, a toast is shown and nothing opens. Otherwise the list is stored in the
 * application's temporary slot under "list", and the detail screen is opened with a matching
 * title. Only the title travels in the intent, so the list must be stored before startActivity is
 * called.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.MyApplication;

class VehicleExamItemClickListener implements AdapterView.OnItemClickListener {

    final VehicleExamEventActivity activity;

    VehicleExamItemClickListener(VehicleExamEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's items directly, and each item must be a
        // VehicleExamItem for the cast to succeed.
        VehicleExamItem item = (VehicleExamItem) activity.eventAdapter.getItems().get(position);
        Intent intent = new Intent();
        // equals is called on the item's type, so a row whose type is null throws here.
        if (item.type.equals("power")) {
            // For example, an empty powerList shows exam_power_none and returns before any title
            // is set or any list is stored.
            if (activity.countItems(activity.powerList) == 0) {
                Toast.makeText(activity, R.string.exam_power_none, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("title", activity.getResources().getString(R.string.exam_power_title));
            MyApplication.putTempObject("list", activity.powerList);
        } else if (item.type.equals("chassis")) {
            if (activity.countItems(activity.chassisList) == 0) {
                Toast.makeText(activity, R.string.exam_chassis_none, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("title", activity.getResources().getString(R.string.exam_chassis_title));
            MyApplication.putTempObject("list", activity.chassisList);
        } else if (item.type.equals("body")) {
            if (activity.countItems(activity.bodyList) == 0) {
                Toast.makeText(activity, R.string.exam_body_none, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("title", activity.getResources().getString(R.string.exam_body_title));
            MyApplication.putTempObject("list", activity.bodyList);
        } else if (item.type.equals("genericNetwork")) {
            // For the network group, exam_network serves both as the empty-list message and as the
            // title.
            if (activity.countItems(activity.genericNetworkList) == 0) {
                Toast.makeText(activity, R.string.exam_network, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("title", activity.getResources().getString(R.string.exam_network));
            MyApplication.putTempObject("list", activity.genericNetworkList);
        } else if (item.type.equals("other")) {
            if (activity.countItems(activity.otherList) == 0) {
                Toast.makeText(activity, R.string.exam_other_none, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("title", activity.getResources().getString(R.string.exam_other_title));
            MyApplication.putTempObject("list", activity.otherList);
        }
        // A type that matches none of the five branches reaches this line directly, so the detail
        // screen opens with no title extra and no newly stored list.
        intent.setClass(activity, VehicleExamDetailActivity.class);
        activity.startActivity(intent);
    }
}
