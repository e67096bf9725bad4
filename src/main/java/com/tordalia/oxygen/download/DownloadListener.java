/*
 * Callback that receives the single result string of a finished download.
 */
package com.tordalia.oxygen.download;

public interface DownloadListener {
	public void onFinished(String message);
}
