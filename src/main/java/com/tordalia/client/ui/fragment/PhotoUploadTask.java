/*
 * Uploads one image file in the background and adds the returned photo to the settings card's
 * album. onPreExecute marks the fragment as uploading and shows a progress dialog. doInBackground
 * sends a packet built from a file-info JSON and the file's bytes. onPostExecute dismisses the
 * dialog, then either shows a failure toast or saves the album to the card and refreshes the grid.
 * The result string is empty when the file is missing, unreadable or unsent, or when the status is
 * not 200.
 */
package com.tordalia.client.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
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
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadTask extends AsyncTask {
	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * Photo built from the server's fileUrl and thumbnailUrl after a successful parse.
	 */
	private Card.Photo uploadedPhoto = null;
	final MainSettingFragment fragment;
	private Card card;

	public PhotoUploadTask(MainSettingFragment fragment, Context context, Card card) {
		this.fragment = fragment;
		this.context = context;
		this.card = card;
	}

	/**
	 * params[0] is the image path, processed by StringUtils before it is read. Returns the
	 * thumbnail URL, the raw body if JSON parsing fails, or an empty string on earlier failures.
	 */
	protected String uploadPhoto(String... params) {
		String thumbUrl = "";
		String path = params[0];
		StringUtils.processImageFile(path);
		File file = new File(path);
		if (file.exists()) {
			String jsonReq = UploadUtils.buildFileInfoJson(file.getName(), UploadUtils.guessImageExtension(file), "", "", file.length(), true);
			Logger.print("PicUploadTask", jsonReq);
			byte[] jsonBytes = UploadUtils.readFileBytes(file);
			// An unreadable file ends with an empty result, which onUploadFinished turns into a
			// failure toast.
			if (jsonBytes == null) {
				return thumbUrl;
			}
			byte[] packet = UploadUtils.buildPacket(jsonReq, jsonBytes);

			HttpResponse httpResponse = UploadUtils.postBytes(MyApplication.offlineFileUrl, packet);
			if (httpResponse == null) {
				return thumbUrl;
			}

			// Only status 200 is parsed; any other status returns the empty result.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				try {
					String responseStr = EntityUtils.toString(httpResponse.getEntity());
					// The raw body is kept first, so even if JSON parsing fails, a non-empty body
					// still counts as success in onUploadFinished.
					thumbUrl = responseStr;
					Logger.print("PicUploadTask", responseStr);

					try {
						JSONObject jsonObject = new JSONObject(responseStr);

						uploadedPhoto = new Card.Photo();
						uploadedPhoto.url = jsonObject.getString("fileUrl");
						uploadedPhoto.thumbnail = jsonObject.getString("thumbnailUrl");
						// Rereads the card's album, starting a new list if the card has none, and
						// appends the uploaded photo to it.
						fragment.album = (ArrayList<Card.Photo>) card.getAlbum();
						if (fragment.album == null) {
							fragment.album = new ArrayList<Card.Photo>();
						}
						fragment.album.add(uploadedPhoto);
						thumbUrl = jsonObject.getString("thumbnailUrl");
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return thumbUrl;
	}

	protected void onUploadFinished(String thumbUrl) {
		progressDialog.dismiss();
		if (TextUtils.isEmpty(thumbUrl)) {
			Toast.makeText(fragment.getActivity(), R.string.chatCard_no_upload_picture_info, Toast.LENGTH_LONG).show();
		} else {
			// With more than 10 photos the upload is not saved to the card or shown, even though it
			// was added to fragment.album. A failed JSON parse can leave album null here.
			if (fragment.album != null && fragment.album.size() <= 10) {
				// 加入相册
				card.setAlbum(fragment.album);
				CardStore.getInstance().saveCard(fragment.activity, card);
				// 更新相册
				fragment.albumAdapter.setPhotos(fragment.album);
			}
		}
		super.onPostExecute(thumbUrl);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadPhoto((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		onUploadFinished((String) result);
	}

	@Override
	protected void onPreExecute() {
		// Set before the dialog appears, so an updateViews during the upload leaves the album grid
		// alone. The dialog can be cancelled with back but not by an outside touch.
		fragment.uploading = true; // 告诉相册页面我们正在上传图片
		progressDialog = ProgressDialog.show(context, null, null);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setContentView(R.layout.progress_dialog);
		progressDialog.setProgressStyle(R.style.dialog);
		super.onPreExecute();
	}
}
