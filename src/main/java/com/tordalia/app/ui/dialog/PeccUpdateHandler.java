/*
 * Handles the reply to ProvinceCityDialog's version check by comparing the server's lastModify
 * with the value saved after the last full download. If no value is saved, or DateUtils reports
 * the server value as later, it asks for the full list again; otherwise it shows the cached file.
 * A reply that is not valid JSON, or that lacks lastModify, is only logged, and no list is loaded.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.utils.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PeccUpdateHandler extends OFNetHandler {
	final ProvinceCityDialog dialog;

	PeccUpdateHandler(ProvinceCityDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFailure(OFNetMessage errorMessage) {
		this.dialog.progressBar.setVisibility(View.INVISIBLE);
		Toast.makeText(this.dialog.context, errorMessage.errors, Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}

	@Override
	public void onSuccess(OFNetMessage dataMessage) {
		this.dialog.progressBar.setVisibility(View.INVISIBLE);
		try {
			JSONObject jsonObject = new JSONObject(dataMessage.results);
			String serviceTime = jsonObject.getString("lastModify");
			String localTime = PreferenceHelper.getPreferences(this.dialog.context)
					.getString("lastModify", "");
			if (!"".equals(localTime)) {
				boolean isFirstAfter = DateUtils.isFirstAfter(serviceTime,
						localTime, "yyyy-MM-dd HH:mm:ss");
				if (!isFirstAfter) {
					this.dialog.readCacheFile();// 直接展示
				} else {
					this.dialog.requestFromServer();
				}
			} else {
				this.dialog.requestFromServer();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
