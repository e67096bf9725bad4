/*
 * Drives the parking countdown screen: onCreate restores the end time, note and address from
 * CountdownService, and clicks then pick an end time, tag or view the spot on a map, shoot photos,
 * and start or stop the count. The service owns the running countdown and the saved data, while
 * this screen keeps only endTime and the running flag. It learns of ticks and the finish through
 * CountdownEvent on the main thread. Map and camera results come back through onActivityResult,
 * told apart by the two request codes. Photos are never tracked one by one: loadPhotos rescans the
 * pictures folder each time.
 */
package com.tordalia.app.countdown;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.app.R;
import com.tordalia.app.event.CountdownEvent;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.service.CountdownService;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import de.greenrobot.event.EventBus;

/**
 * 停车倒计时：选结束时间，写备注，在地图上标注停车位置，拍下停车照片并翻看；开始后 CountdownService
 * 计时，结束前10分钟提醒。结束时间早于当前时间的不予开始。
 */
public class CountDownActivity extends BaseActivtiy implements View.OnClickListener, DateSelectListener {
	/**
	 * Request codes that tell onActivityResult whether a map tag or a camera shot came back.
	 */
	static final int REQUEST_TAG = 101;
	static final int REQUEST_PHOTO = 102;

	TextView timeView;
	TextView endTimeView;
	EditText noteEdit;
	TextView addressView;
	View addressShowButton;
	LinearLayout photosLayout;
	Button actionButton;
	DateTimePicker endTimePicker;
	/**
	 * End of the countdown in epoch milliseconds; 0 means none was chosen yet.
	 */
	long endTime;
	/**
	 * Mirrors whether the service is counting; flipped by the action button and by a finished
	 * event.
	 */
	boolean running;
	File photoFile;
	/**
	 * URI strings of the shown photos, in thumbnail order; a thumbnail's tag is its index here.
	 */
	ArrayList<String> photos = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.countdownview);
		setTitles(R.string.countdown_title);
		timeView = (TextView) findViewById(R.id.countdown_time);
		endTimeView = (TextView) findViewById(R.id.countdown_end_time);
		noteEdit = (EditText) findViewById(R.id.countdown_note);
		addressView = (TextView) findViewById(R.id.countdown_address);
		addressShowButton = findViewById(R.id.countdown_address_show);
		photosLayout = (LinearLayout) findViewById(R.id.countdown_photos);
		actionButton = (Button) findViewById(R.id.countdown_action);
		// Thumbnails added by loadPhotos also use this listener and reach the default branch of
		// onClick.
		for (int id : new int[] { R.id.countdown_end_row, R.id.countdown_address_row, R.id.countdown_address_show, R.id.countdown_camera, R.id.countdown_action }) {
			findViewById(id).setOnClickListener(this);
		}
		endTimePicker = new DateTimePicker(this, 3);
		// 倒计时进行中时恢复结束时间、备注和地址
		endTime = CountdownService.getEndTime(this);
		// Any stored end time above zero counts as a running countdown; the time text waits for
		// the next tick event.
		running = endTime > 0;
		if (running) {
			endTimeView.setText(DateUtils.formatDate(new Date(endTime), "yyyy-MM-dd HH:mm"));
		}
		noteEdit.setText(CountdownService.getNote(this));
		showAddress(CountdownService.getAddress(this));
		showState();
		loadPhotos();
		// Registered only after the views exist, since tick events write to them; onDestroy
		// unregisters so a closed screen gets no more events.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.countdown_end_row:
			endTimePicker.showDialog(this);
			break;
		case R.id.countdown_address_row:
			// 已标注的位置，否则当前位置，作为地图的起点
			LatLng point = CountdownService.getLatLng(this);
			// A latitude of exactly 0 is taken as no fix yet, and the map then opens with a null
			// point.
			if (point == null && LocationManager.getInstance().getLatitude() != 0) {
				point = new LatLng(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
			}
			TagMapBridge.startTagInMapForResult(this, REQUEST_TAG, point);
			break;
		case R.id.countdown_address_show:
			TagMapBridge.startTagInMap(this, CountdownService.getLatLng(this));
			break;
		case R.id.countdown_camera:
			// Each shot gets a new file name from the current milliseconds, so earlier photos are
			// never overwritten; the camera app writes the picture there.
			photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "CD_IMG_" + System.currentTimeMillis() + ".jpg");
			Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			try {
				startActivityForResult(capture, REQUEST_PHOTO);
			} catch (ActivityNotFoundException e) {
				showToast(getString(R.string.activity_not_found));
			}
			break;
		case R.id.countdown_action:
			// Stopping resets the shown time at once instead of waiting for the service.
			if (running) {
				CountdownService.stopCountdown(this);
				running = false;
				timeView.setText("00:00:00");
			} else if (endTime <= System.currentTimeMillis()) {
				showToast(getString(R.string.countdown_end_time_past));
			} else {
				// The note is saved only here, when a countdown starts; edits made while it runs
				// are not stored by this screen.
				CountdownService.saveNote(this, noteEdit.getText().toString());
				CountdownService.startCountdown(this, endTime, 0);
				running = true;
			}
			// Runs after every branch, including the refused start, so the button label always
			// matches running.
			showState();
			break;
		default:
			// 照片缩略图，从这一张开始翻看
			Intent scan = new Intent(this, ImageScanPagerActivity.class);
			scan.putStringArrayListExtra("imagePaths", photos);
			// The boxed Integer matches the int tag set in loadPhotos, so putExtra stores an int
			// that the viewer reads with getIntExtra.
			scan.putExtra("position", (Integer) v.getTag());
			startActivity(scan);
		}
	}

	@Override
	public void onDateSet(String dateText) {
		// The picker text uses unpadded month, day and hour, so the pattern does too; the date is
		// shown again zero-padded.
		Date date = DateUtils.parseDate(dateText, "yyyy-M-d H:mm");
		// An unparsable or non-future choice is refused and the earlier endTime stays.
		if (date == null || date.getTime() <= System.currentTimeMillis()) {
			showToast(getString(R.string.countdown_end_time_past));
			return;
		}
		endTime = date.getTime();
		endTimeView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled map or camera leaves everything as it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_TAG) {
			String address = data.getStringExtra("CHOISE_ADR");
			// Coordinates missing from the result fall back to 0.
			CountdownService.saveAddress(this, address, data.getDoubleExtra("CHOISE_LAT", 0), data.getDoubleExtra("CHOISE_LON", 0));
			// Shown after saving, so showAddress finds the new point and reveals the show button.
			showAddress(address);
		} else if (requestCode == REQUEST_PHOTO) {
			// Rescans the folder rather than using photoFile, which also picks up the new shot.
			loadPhotos();
		}
	}

	public void onEventMainThread(CountdownEvent event) {
		// Finishing clears running so the button offers start again.
		if (event.finished) {
			timeView.setText(R.string.countdown_finished);
			running = false;
			showState();
		} else {
			// Each part is zero-padded to two digits: 1 h 5 min 9 s shows as 01:05:09.
			timeView.setText(String.format("%02d:%02d:%02d", event.hours, event.minutes, event.seconds));
		}
	}

	private void showState() {
		actionButton.setText(running ? R.string.countdown_stop : R.string.countdown_start);
		// Greys out the end time text while a countdown runs.
		endTimeView.setEnabled(!running);
	}

	private void showAddress(String address) {
		addressView.setText(address);
		// The show button is visible only once a point has been saved.
		addressShowButton.setVisibility(CountdownService.getLatLng(this) == null ? View.GONE : View.VISIBLE);
	}

	/** 停车照片，新拍的在前 */
	private void loadPhotos() {
		// Both lists are emptied first so repeated rescans do not duplicate thumbnails.
		photos.clear();
		photosLayout.removeAllViews();
		File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles(new CountdownImageFilter());
		// listFiles returns null when the folder cannot be listed; the strip then stays empty.
		if (files == null) {
			return;
		}
		Arrays.sort(files, new FileLastModifiedComparator());
		for (File file : files) {
			ImageView thumbnail = new ImageView(this);
			thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag is taken before the add below, so it equals this photo's index in photos.
			thumbnail.setTag(photos.size());
			thumbnail.setOnClickListener(this);
			int size = getResources().getDimensionPixelSize(R.dimen.countdown_photo_size);
			photosLayout.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
			photos.add(Uri.fromFile(file).toString());
			// The same URI string goes to the list and to the loader.
			ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), thumbnail, options);
		}
	}
}
