/*
 * Handles the reply to a last-modified query. It compares the server's lastModify stamp with the
 * one stored in shared preferences, then tells the activity either to download the data file again
 * or to read its local copy. A failure shows the reply's error text in a toast.
 */
package com.tordalia.app.ui.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.utils.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CarAddLastModifyHandler extends OFNetHandler {
	
	final CarAddActivity activity;
	
	CarAddLastModifyHandler(CarAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(OFNetMessage netMessage) {
		Toast.makeText(activity, netMessage.errors, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onSuccess(OFNetMessage netMessage) {
		try {
			JSONObject json = new JSONObject(netMessage.results);
			// getString throws if the key is missing. The JSONException is only logged, so neither
			// a download nor a read happens.
			String lastModify = json.getString("lastModify");
			SharedPreferences prefs = PreferenceHelper.getPreferences(activity);
			// The empty default stands for "nothing stored yet", which always leads to a download.
			String opLastModify = prefs.getString("lastModify", "");
			// download again when nothing is cached or the server data is newer
			if ("".equals(opLastModify) || DateUtils.isFirstAfter(lastModify, opLastModify, "yyyy-MM-dd HH:mm:ss")) {
				activity.downloadPeccFile();
			} else {
				// Equal stamps do not count as "after", so they take this branch and read the
				// local copy.
				activity.readPeccFile();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
