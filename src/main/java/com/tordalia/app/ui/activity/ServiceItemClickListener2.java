/*
 * Routes a tapped 4S service entry by its category. Category -1 opens the target with a navigation
 * URL built from the current location. Categories 1 to 4 ask the activity to fetch a service URL.
 * Any other category starts the target with its category and title id. Every tap then logs an
 * analytics event with the entry's title.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.location.LocationManager;
import com.umeng.a.MobclickAgent;

class ServiceItemClickListener2 implements AdapterView.OnItemClickListener {

    final ServiceFor4SActivity activity;

    ServiceItemClickListener2(ServiceFor4SActivity serviceFor4SActivity) {
        activity = serviceFor4SActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ServiceItem item = (ServiceItem) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity, item.targetClass);
        if (item.category == -1) {
            intent.putExtra("title", activity.getString(R.string.wifi));
            double longitude = LocationManager.getInstance().getLongitude();
            double latitude = LocationManager.getInstance().getLatitude();
            // navigationRedirectUrl is used as a format string with latitude first and longitude
            // second, so its placeholders must expect that order.
            intent.putExtra("url", String.format(MyApplication.navigationRedirectUrl, latitude,
                    longitude));
            activity.startActivity(intent);
        } else {
            // For categories 1 to 4 the URL comes from the server. selItem is saved first so
            // the response can be matched to the item.
            if (item.category == 1 || item.category == 3 || item.category == 2
                    || item.category == 4) {
                activity.selItem = item;
                // The deviceModel of the stored car info is passed as the car number, together
                // with the item's category and 1; no activity is started in this branch.
                String carNumber = MyApplication.getCarInfoStore().deviceModel;
                activity.requestServiceUrl(carNumber, item.category, 1);
            } else {
                intent.putExtra("category", item.category);
                // titleName carries the resource id rather than the resolved text, unlike the
                // title extra in the -1 branch.
                intent.putExtra("titleName", item.titleRes);
                activity.startActivity(intent);
            }
        }
        MobclickAgent.onEvent(activity.getBaseContext(), "eventid_pois",
                activity.getString(item.titleRes));
    }
}
