/*
 * Uploads one photo for PersonInfoFragment off the main thread and appends the returned photo to
 * the album. onPreExecute shows a progress dialog. doInBackground runs uploadPicture with either a
 * file path string or a content Uri. onPostExecute hands the result string to showUploadResult,
 * which updates the card, adapter and avatar, or shows a failure toast. An empty result means
 * failure. The fragment's albumPhotos list is written on the background thread and read afterwards
 * on the main thread.
 */
package com.tordalia.app.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.data.CardStore;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.transfer.UploadUtils;
import com.tordalia.oxygen.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadTask extends AsyncTask {

    final PersonInfoFragment owner;

    private ProgressDialog progressDialog;
    private Context context;
    private Card card;

    /**
     * Set only after a successful response is parsed. showUploadResult uses it to take the photo
     * back out when the album would go over ten.
     */
    private Card.Photo uploadedPhoto = null;

    public PhotoUploadTask(PersonInfoFragment owner, Context context, Card card) {
        this.owner = owner;
        this.context = context;
        this.card = card;
    }

    /**
     * Returns the new thumbnail URL on success. It returns an empty string when the file step
     * fails, the response is null, the status is not 200, or reading the body throws. If a 200
     * body lacks valid JSON with both URL keys, it returns the raw body.
     */
    protected String uploadPicture(Object... params) {
        String filePath = "";

        if (params[0] instanceof String) {
            filePath = (String) params[0];
        } else {
            // Any parameter that is not a String is cast to Uri. The image is decoded as RGB_565,
            // two bytes per pixel instead of four for ARGB_8888, then saved to a file so both
            // kinds of input continue as a path.
            Uri uri = (Uri) params[0];
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;

                InputStream inputStream = owner.getActivity().getContentResolver().openInputStream(uri);
                Bitmap picture = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();

                filePath = StringUtils.saveBitmap(owner.getActivity(), picture);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        // processImageFile runs before the file's existence, size and bytes are read, so the
        // upload describes and sends the processed file.
        StringUtils.processImageFile(filePath);
        File pictureFile = new File(filePath);
        if (!pictureFile.exists()) {
            return "";
        }

        String fileInfo = UploadUtils.buildFileInfoJson(pictureFile.getName(),
                UploadUtils.guessImageExtension(pictureFile), "", "", pictureFile.length(), true);
        Logger.debug("PicUploadTask", fileInfo);

        byte[] fileData = UploadUtils.readFileBytes(pictureFile);
        if (fileData == null) {
            return "";
        }
        // Builds one request body from the JSON file description and the raw bytes, then posts it
        // to the offline file URL.
        byte[] requestData = UploadUtils.buildPacket(fileInfo, fileData);
        HttpResponse response = UploadUtils.postBytes(MyApplication.offlineFileUrl, requestData);

        if (response == null) {
            return "";
        }

        
        int responseCode = response.getStatusLine().getStatusCode();
        String result = "";
        if (responseCode == 200) {
            try {
                result = EntityUtils.toString(response.getEntity());
                Logger.debug("PicUploadTask", result);
                try {
                    JSONObject thumb = new JSONObject(result);
                    uploadedPhoto = new Card.Photo();
                    uploadedPhoto.url = thumb.getString("fileUrl");
                    uploadedPhoto.thumbnail = thumb.getString("thumbnailUrl");
                    // The album list is taken from the card, or replaced by a new list when null.
                    // The new photo goes at the end, so a first upload lands at index 0.
                    owner.albumPhotos = (ArrayList<Card.Photo>) card.getAlbum();
                    if (owner.albumPhotos == null) {
                        owner.albumPhotos = new ArrayList<Card.Photo>();
                    }
                    owner.albumPhotos.add(uploadedPhoto);
                    return thumb.getString("thumbnailUrl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    protected void showUploadResult(String result) {

        // progressDialog is the one created in onPreExecute, which runs before this method.
        progressDialog.dismiss();

        if (TextUtils.isEmpty(result)) {
            Toast.makeText(owner.getActivity(), R.string.upload_failed, Toast.LENGTH_LONG).show();
        } else {
            // The card is only updated while the album holds at most ten photos.
            if (owner.albumPhotos.size() <= 10) {
                card.setAlbum(owner.albumPhotos);
                CardStore.getInstance().updateCard(owner.activity, card);
                owner.albumAdapter.setPhotos(owner.albumPhotos);
                // When the album holds exactly one photo, the new upload is that photo, so it
                // becomes the avatar. Later uploads leave the avatar unchanged.
                if (owner.albumPhotos.size() == 1) {
                    owner.imageLoader.displayImage(owner.albumPhotos.get(0).thumbnail, owner.avatarImage, owner.displayOptions);
                }
            } else {
                // At eleven photos, the one just added is removed by reference, restoring the
                // previous ten, and the card is not updated.
                owner.albumPhotos.remove(uploadedPhoto);
                Toast.makeText(owner.getActivity(), R.string.upload_failed, Toast.LENGTH_LONG).show();
            }
        }
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return uploadPicture(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showUploadResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        owner.albumLoaded = true;
        progressDialog = ProgressDialog.show(context, null, null);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog can be dismissed with Back but not by touching outside it. Dismissing it does
        // not cancel the task.
        progressDialog.setCancelable(true);
        progressDialog.setContentView(R.layout.progressdialog_load);
        progressDialog.setProgressStyle(R.style.circleProgress);
        super.onPreExecute();
    }
}
