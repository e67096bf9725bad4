/*
 * Handles the reply to ProvinceCityDialog's request for the full city list. On failure it hides
 * the progress bar, shows the error and dismisses the dialog. On success it parses the cities into
 * the dialog and notifies the data loaded listener. It then saves the response's lastModify in
 * preferences and writes the whole response to the cache file, which later update checks compare
 * against.
 */
package com.tordalia.app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.prefs.PreferenceHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

class PeccQueryHandler extends OFNetHandler {
	final ProvinceCityDialog dialog;

	PeccQueryHandler(ProvinceCityDialog dialog) {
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
		dialog.progressBar.setVisibility(View.INVISIBLE);
		if (TextUtils.isEmpty(dataMessage.results)) {
			Toast.makeText(this.dialog.context, R.string.data_empty, Toast.LENGTH_SHORT).show();
		} else {
			this.dialog.parseCities(dataMessage.results);
			// Called without a null check, so setDataLoadedListener must already have been called
			// when this reply arrives.
			this.dialog.dataLoadedListener.onDataLoaded();

			try {
				JSONObject jsonObject = new JSONObject(dataMessage.results);
				// A response without lastModify is only logged; the cache file is still written
				// below.
				String lastModify = jsonObject.getString("lastModify");
				SharedPreferences.Editor editor = PreferenceHelper.getPreferences(dialog.context)
						.edit();
				editor.putString("lastModify", lastModify);
				editor.commit();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			if (!dialog.cacheFile.exists()) {
				try {
					dialog.cacheFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			Writer bw = null;
			try {
				// openFileOutput in private mode writes to the files directory under
				// cacheFileName, the same path cacheFile points to, and replaces any older
				// content.
				bw = new BufferedWriter(new OutputStreamWriter(
						this.dialog.context.openFileOutput(
								this.dialog.cacheFileName,
								Context.MODE_PRIVATE)));
				bw.write(dataMessage.results);
				bw.close();
			} catch (IOException e) {
				e.printStackTrace();
				try {
					if (bw != null) {
						bw.close();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
