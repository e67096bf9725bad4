/*
 * Saves one image URL to the gallery in the background. onPreExecute checks the network on the UI
 * thread, doInBackground downloads only if the network was available, and onPostExecute reports
 * the outcome. Only the first URL passed to execute is used.
 */
package com.tordalia.app.ui.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.AppUtils;

public class SaveImageTask extends AsyncTask<String, String, Void> {

    final ShowPicturesActivity activity;

    /**
     * Starts false and changes only on a download attempt, so without a network the failure toast
     * follows the network toast.
     */
    private boolean saved = false;
    private boolean hasNetwork = false;

    public SaveImageTask(ShowPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... urls) {
        // execute must be given at least one URL, or this throws.
        String url = urls[0];
        if (hasNetwork) {
            saved = AppUtils.downloadImageToGallery(url, activity);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!saved) {
            Toast.makeText(activity.getApplicationContext(), R.string.save_image_failed, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.save_image_succeed, Toast.LENGTH_SHORT)
                    .show();
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        hasNetwork = AppUtils.isNetworkAvailable(activity.getApplicationContext());
        if (!hasNetwork) {
            Toast.makeText(activity.getApplicationContext(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        }
        super.onPreExecute();
    }

}
