/*
 * Turns a local path into a file URI for ImageLoader.
 */
package com.tordalia.client.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one chat picture full screen; extra "FilePath" is a URL or a local path.
 */
public class ShowPictureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		setContentView(imageView);
		String path = getIntent().getStringExtra("FilePath");
		ImageLoader.getInstance().displayImage(path.startsWith("http") ? path : "file://" + path, imageView);
	}
}
