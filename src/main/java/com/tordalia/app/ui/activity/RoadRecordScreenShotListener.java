/*
 * Map screenshot callback that watermarks the captured bitmap, writes it as a PNG at the given
 * path, then shares that file using the title and title plus suffix as its name. When watermarking
 * returns null, only a message is printed and nothing is written, yet the share call still runs in
 * both branches.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import com.amap.api.maps.AMap.OnMapScreenShotListener;
import com.tordalia.app.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;

class RoadRecordScreenShotListener implements OnMapScreenShotListener {
	RoadRecodeMapActivity activity;
	private final String filePath, title, suffix;

	RoadRecordScreenShotListener(RoadRecodeMapActivity activity, String path,
			String title, String suffix) {
		this.activity = activity;
		this.filePath = path;
		this.title = title;
		this.suffix = suffix;
	}

	@Override
	public void onMapScreenShot(Bitmap bitmap) {
		FileOutputStream fos = null;
		Bitmap rxceipt = StringUtils.addWatermark(StringUtils.getStoragePath(activity), bitmap, activity); // 水印;
		if (null == rxceipt) {
			System.out.println("bitmap is NULL!");
		} else {
			try {
				fos = new FileOutputStream(filePath);
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				rxceipt.compress(CompressFormat.PNG, 100, fos);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		File file = new File(filePath);
		StringUtils.shareFile(activity, title, file, title + suffix);
	}
}
