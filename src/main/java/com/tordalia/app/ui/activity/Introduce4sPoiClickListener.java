/*
 * Opens the POI map screen for the entry shown in the Introduce4s list activity. The shown name,
 * contact person and phone text are copied into the intent.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.R;

class Introduce4sPoiClickListener
    implements android.view.View.OnClickListener
{

    final Introduce4sListActivity activity;

    Introduce4sPoiClickListener(Introduce4sListActivity introduce4slistactivity)
    {
        super();
        activity = introduce4slistactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity.getBaseContext(), PoiSearchResultMapActivity.class);
        // The id sent is always "0", and the type is the resource text poi_type_4s.
        intent.putExtra("poi_id", "0");
        intent.putExtra("poi_name", activity.deptNameView.getText().toString());
        intent.putExtra("poi_contracter", activity.contactPersonView.getText().toString());
        intent.putExtra("poi_tele", activity.contactPhoneView.getText().toString());
        intent.putExtra("poi_type", activity.getText(R.string.poi_type_4s));
        // The coordinates come from the activity's longitude and latitude fields and go under the
        // "longitudeString" and "latitudeString" keys.
        intent.putExtra("longitudeString", activity.longitude);
        intent.putExtra("latitudeString", activity.latitude);
        activity.startActivity(intent);
    }
}
