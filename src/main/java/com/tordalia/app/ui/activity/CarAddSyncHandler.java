/*
 * Handles the downloaded data file. A non-empty reply is handed to the activity to parse
 * provinces, its lastModify stamp is saved to shared preferences, and the raw reply is written to
 * the activity's private file, which CarAddLastModifyHandler can later read instead of
 * downloading. An empty reply or a failure only shows a toast.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

class CarAddSyncHandler extends OFNetHandler {
	
	final CarAddActivity activity;
	
	CarAddSyncHandler(CarAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(OFNetMessage netMessage) {
		Toast.makeText(activity, netMessage.errors, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onSuccess(OFNetMessage netMessage) {
		if (TextUtils.isEmpty(netMessage.results)) {
			Toast.makeText(activity, R.string.pecc_error, Toast.LENGTH_SHORT).show();
		} else {
			// Provinces are parsed before the JSON stamp is read, so the activity gets the data
			// even when the stamp cannot be read.
			activity.parseProvinces(netMessage.results);
			try {
				JSONObject json = new JSONObject(netMessage.results);
				// If lastModify is absent, the JSONException skips both saving the stamp and
				// writing the file.
				String lastModify = json.getString("lastModify");
				SharedPreferences prefs = PreferenceHelper.getPreferences(activity);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("lastModify", lastModify);
				// commit writes synchronously, and the stamp is saved before the file is written.
				// An IOException while writing therefore leaves the new stamp stored.
				editor.commit();
				// openFileOutput with MODE_PRIVATE replaces any earlier content of peccFileName
				// rather than appending to it.
				if (!activity.peccFile.exists()) {
					activity.peccFile.createNewFile();
				}
				// cache the downloaded data locally
				Writer writer = new BufferedWriter(new OutputStreamWriter(activity.openFileOutput(activity.peccFileName, Context.MODE_PRIVATE)));
				writer.write(netMessage.results);
				writer.close();
				if (writer != null) {
					writer.close();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
