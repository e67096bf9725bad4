/*
 * Starts the activity named by the tapped car service entry, passing its resolved title and its
 * moduleType as extras under the same keys the insurance listeners send to H5WebActivity.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ServiceCarItemClickListener implements AdapterView.OnItemClickListener {

    final ServiceForCarActivity activity;

    ServiceCarItemClickListener(ServiceForCarActivity serviceForCarActivity) {
        activity = serviceForCarActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The list's adapter must supply ForCarServiceItem objects, or this cast throws
        // ClassCastException.
        ForCarServiceItem item = (ForCarServiceItem) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity, item.targetClass);
        intent.putExtra("title", activity.getString(item.titleRes));
        intent.putExtra("moduleType", item.moduleType);
        activity.startActivity(intent);
    }
}
