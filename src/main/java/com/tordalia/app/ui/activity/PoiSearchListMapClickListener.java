/*
 * Switches from the POI list to the map view of the same results. It finishes the list and starts
 * PoiSearchMapActivity, passing the results through MyApplication's temp objects.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;

class PoiSearchListMapClickListener implements View.OnClickListener {
	final PoiSearchListActivity activity;

	PoiSearchListMapClickListener(PoiSearchListActivity aThis) {
		activity=aThis;
	}

	@Override
	public void onClick(View v) {
            // finish only marks the list as finishing. The rest of this method still runs and
            // starts the map activity.
            activity.finish();
        Intent intent = new Intent(activity, PoiSearchMapActivity.class);
        intent.putExtra("isFromCar", false);
        intent.putExtra("selectTypeName", activity.typeName);
        // The POI list goes through the shared temp store under "poiArray" instead of the intent,
        // so the map screen has to read it back with that key.
        MyApplication.putTempObject("poiArray", activity.poiList);
        activity.startActivity(intent);
	}
}
