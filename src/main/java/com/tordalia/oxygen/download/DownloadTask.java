/*
 * Downloads one URL into a named file on a background thread and reports a single string to the
 * listener on the main thread. That string is the file's absolute path on success, or a text
 * starting with a failure prefix on any error, so callers must check which one they got. params[0]
 * is the URL and params[1] the file name, and both must be present.
 */
package com.tordalia.oxygen.download;

import android.content.Context;
import android.os.AsyncTask;

import com.tordalia.oxygen.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
	private final Context context;
	private DownloadListener finishListener;

	public DownloadTask(Context context) {
		// Only the application context is kept, so a running task does not keep an Activity
		// reachable.
		this.context = context.getApplicationContext();
	}

	public void setFinishListener(DownloadListener listener) {
		finishListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		// External app storage can be unavailable and return null; the internal cache directory is
		// used then.
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getCacheDir();
		}
		File file = new File(dir, params[1]);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// A non-200 reply returns before any file is opened, so no file is left behind; the
			// result then ends with the HTTP code, for example 404.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "下载失败：" + conn.getResponseCode();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			Logger.error("DownloadTask", "download " + params[0] + ": " + e);
			// Removes any partly written file so that a failed download leaves no truncated
			// result.
			file.delete();
			return "下载失败：" + e.getMessage();
		} finally {
			if (conn != null) {
				// Runs on both the success and the failure path and frees the connection in either
				// case.
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// onPostExecute runs on the main thread, so the listener can touch views; with no listener
		// set the result is dropped.
		if (finishListener != null) {
			finishListener.onFinished(result);
		}
	}
}
