/*
 * Handles the reply to the city-list request on the registration screen. A failure shows the
 * server's error text; a success caches the list and preselects the city of the current location.
 */
package com.tordalia.app.ui.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.tordalia.app.location.LocationManager;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.oxygen.util.Logger;

class NewRegisterHandler extends OFNetHandler {
	final NewRegisterActivity activity;
	
	NewRegisterHandler(NewRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
		Toast.makeText(activity, netMessage.errors, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		activity.cityListJson = netMessage.results;
		// The raw JSON is saved under a fixed key in the city preferences. commit writes
		// synchronously, so the cache is stored before the city is selected.
		SharedPreferences.Editor editor = activity.cityPrefs.edit();
		editor.putString("key", activity.cityListJson);
		editor.commit();
		Logger.log("-------------", "------------" + netMessage.results);
		// Select the city of the current location.
		activity.selectCity(LocationManager.getInstance().getCity());
	}
}
