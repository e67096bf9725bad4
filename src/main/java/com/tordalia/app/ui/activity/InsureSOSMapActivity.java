/*
 * Drives an insurance accident report form laid over a map, for the currently selected car. On
 * start and after each car change it asks the server for that car's report; the reply, routed by
 * thread name through uiSuccess and uiError, either opens a new editable form (prefilled from the
 * car's live track or from stored user data) or locks the form and shows the existing report with
 * its server photos. Camera photos are downscaled to 800 pixels on the long side, rotated by their
 * EXIF tag, and uploaded as Base64; each returned URL becomes a preview tile placed before the add
 * button, which always stays the photo strip's last child. submitReport validates the fields, the
 * picked map location and the photo URLs, then posts the report, after which the detail is
 * requested again so the form switches to its locked view.
 */
package com.tordalia.app.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.SaveFileBean;
import com.tordalia.app.bean.ServiceObjsRealTrackBean;
import com.tordalia.app.bean.VehicleDangerDetailBean;
import com.tordalia.app.bean.VehicleReportDangerBean;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.app.utils.AppUtils;
import com.tordalia.app.utils.Base64;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.picker.DateTimePicker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class InsureSOSMapActivity extends BasePoiMapActivity implements View.OnClickListener,CarSelectListener{
	private CarInfo carInfo;
	private String extraInfo = "";
	private LayoutInflater inflater;
	private Geocoder geocoder;
	private GeocodeSearch geocodeSearch;
	/**
	 * True while a map point is fixed as the accident location; each press of the locate button
	 * flips it.
	 */
	private boolean locationPicking;
	/**
	 * Null means no location is picked; submitReport refuses to send while it is null, and
	 * resetForm clears it.
	 */
	private LatLng selectedLatLng;
	/**
	 * Set to true only when the stored report has status 1; otherwise pressing dangerTimeView does
	 * nothing.
	 */
	private boolean trackEnabled;
	
	EditText addressField;
	TextView occurTimeView,reportTimeView;
	private EditText nameField,plateField,policyField,phoneField,detailField;
	private TextView dangerTimeView;
	private TextView titleText;
	private LinearLayout photoContainer;
	private ImageButton addPhotoButton;
	private Button locateButton;
	private DateTimePicker occurTimePicker,reportTimePicker;
	/**
	 * Server URLs of uploaded scene photos in upload order; each tile's delete button carries its
	 * URL as a tag, and submitReport joins the list with ";".
	 */
	private ArrayList<String> scenePhotoUrls=new ArrayList<String>();
	/**
	 * Most recently decoded camera photo; it becomes the preview of the next tile once its upload
	 * succeeds, and is recycled on upload error or in onDestroy.
	 */
	private Bitmap lastPhotoBitmap;
	private Dialog photoDialog;
	private View photoDialogView;
	private ImageView photoPreview;
	
	private View mapTouchOverlay;
	/**
	 * Camera output folder on external storage, created on demand before each capture.
	 */
	private static final File cameraDir=new File(Environment.getExternalStorageDirectory()+"/DCIM/Camera");
	private Toast toast;
	/**
	 * Used for server photos: the default POI image shows while loading and for empty URLs,
	 * results are cached in memory and on disc, and the rounded displayer uses a radius of 0.
	 */
	protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.poi_default_photo).showImageForEmptyUri(R.drawable.poi_default_photo)
	.cacheInMemory().cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insure_sos_map);
		mActionBar.setCarSelectListener((CarSelectListener)this);
		initMap();
		setAnimateCamera(true);
		setTitles(R.string.sos_title);
		setRightBtn(R.string.loopquerystate, new InsureSOSMapClickListener(this));
		
		inflater = LayoutInflater.from(this);
		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
		mapTouchOverlay = findViewById(R.id.map_touch_overlay);
		locateButton = (Button) findViewById(R.id.map_locate_btn);
		locateButton.setOnClickListener(this);
		nameField = (EditText) findViewById(R.id.insure_sos_name);
		plateField = (EditText) findViewById(R.id.insure_sos_plate);
		policyField = (EditText) findViewById(R.id.insure_sos_policy);
		phoneField = (EditText) findViewById(R.id.insure_sos_phone);
		addressField = (EditText) findViewById(R.id.insure_sos_address);
		occurTimeView = (TextView) findViewById(R.id.insure_sos_date);
		occurTimeView.setOnClickListener(this);
		reportTimeView = (TextView) findViewById(R.id.insure_sos_notify_date);
		reportTimeView.setOnClickListener(this);
		dangerTimeView = (TextView) findViewById(R.id.insure_sos_danger_time);
		dangerTimeView.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.insure_sos_map_title);
		detailField = (EditText) findViewById(R.id.insure_sos_detail);
		photoContainer = (LinearLayout) findViewById(R.id.insure_sos_photo_container);
		addPhotoButton = (ImageButton) findViewById(R.id.insure_sos_photo_add_btn);
		addPhotoButton.setOnClickListener(this);
		occurTimePicker = new DateTimePicker(this, 3);
		reportTimePicker = new DateTimePicker(this, 3);
		
		initPhotoDialog();
		
		geocoder = new Geocoder(this);
		carInfo=MyApplication.getCurrentCar();
		// Needs carInfo, so it must run after the line above reads the current car.
		requestDangerDetail();
		
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
		
		((RelativeLayout)findViewById(R.id.insure_main)).addView(mActionBar.getCarListContainer());
		mActionBar.getCarListContainer().setVisibility(View.INVISIBLE);
		mActionBar.setCarClickListener(new InsureSOSActionBarClickListener(this));
		
		AppUtils.setActionBarAutoHide(findViewById(R.id.map_time_text), mActionBar);
		AppUtils.setActionBarAutoHide(findViewById(R.id.insure_sos_scrollview), mActionBar);
	}
	
	 
	
	/**
	 * Decodes in two passes: the first reads only the size, the second samples down by long side
	 * divided by scaleSizeValue; the decoder rounds that factor down to a power of two and treats
	 * values up to 1 as 1. The matrix then scales the long side to exactly scaleSizeValue and
	 * rotates. Example: 3000x2000 with 800 gives 3000/800 = 3, decoded at factor 2 as 1500x1000,
	 * then scaled by 800/1500 to 800x533.
	 */
	private Bitmap decodeScaledBitmap(String imagePath,int scaleSizeValue,int angle) {
	    // decode with inSampleSize
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);

		int width = options.outWidth;
		int height = options.outHeight;
		if(width>=height){
			options.inSampleSize=width/scaleSizeValue;
		}else{
			options.inSampleSize=height/scaleSizeValue;
		}
		
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
    	
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		float scale = 1.0f;
		if(width>=height){
			scale=scaleSizeValue*1.0f/width;
		}else{
			scale=scaleSizeValue*1.0f/height;
		}
		
		Matrix mtx = new Matrix();
		mtx.setScale(scale, scale);
		if(angle != 0) {
	        mtx.postRotate(angle);
	    }
		Bitmap resize = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				mtx, false);
		// createBitmap can return the source itself when the matrix changes nothing, so the source
		// is recycled only when a new bitmap was made.
		if(resize != bitmap)
			bitmap.recycle();
		
		return resize;
	}
	
	 /**
	  * Prefers the building name; otherwise cuts the formatted address after the last city marker,
	  * else the last region marker, else the last district marker. The markers are string
	  * resources used as split patterns, and split drops trailing empty pieces, so a marker at the
	  * very end yields the piece before it.
	  */
	 private String shortAddress(RegeocodeAddress address) {
		 String shortAdd;
		 if(address == null)
			 shortAdd = "";
		 else if(!TextUtils.isEmpty(address.getBuilding())){
			 shortAdd = address.getBuilding();
		 }else {
			String addressName = address.getFormatAddress(); 
			String[] splits = addressName.split(getString(R.string.city));
			if (splits != null && splits.length > 1) {
				addressName = splits[splits.length - 1];
			}
			else {
				splits = addressName.split(getString(R.string.region));
				if(splits != null && splits.length > 1){
					addressName = splits[splits.length - 1]; 
				}else {
					splits = addressName.split(getString(R.string.district));
					if(splits != null && splits.length > 1){
						addressName = splits[splits.length - 1]; 
					}
				}
			}
			shortAdd = addressName;
		 }
		return shortAdd;
	}
	
	 
	/**
	 * EXTRA_OUTPUT makes the camera write the full image to saveTo instead of returning it in the
	 * result intent, which is why onActivityResult reads MyApplication.cameraFile and ignores
	 * data.
	 */
	private  Intent createCaptureIntent(File saveTo) {  
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);    
        intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(saveTo));  
        return intent;  
    }
    
    /**
     * The reply comes back through uiSuccess or uiError under the thread name "saveFile".
     */
    private void uploadScenePhoto(String fileContent){
    	showProgressHUD(getString(R.string.waiting), "saveFile");
    	netPost("saveFile", PackagePostData.saveFile(fileContent), SaveFileBean.class);
    }
    
    /**
     * delBtn sits inside a tile's RelativeLayout, so its parent is the tile to remove; the add
     * button is shown again because addScenePhotoView hides it at five children. A count of 1
     * means only the add button remains, so its left margin returns to 10dp.
     */
    public void delScenePhoto(final View delBtn){
    	photoContainer.removeView((RelativeLayout)delBtn.getParent());
    	addPhotoButton.setVisibility(View.VISIBLE);
    	
    	if(photoContainer.getChildCount()==1){
    		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) addPhotoButton.getLayoutParams();
        	params.leftMargin=StringUtils.dipToPx(this, 10.0F);
    	}
    	
    	String url=(String) delBtn.getTag();
    	// Removes the first entry equal to the URL stored as the button's tag.
    	scenePhotoUrls.remove(url);
    }
    
    /**
     * Reuses the tile's drawable instead of loading the image again, and shows it in the single
     * dialog built by initPhotoDialog.
     */
    public void detailScenePhoto(final View previewImg){
    	ImageView img=(ImageView)previewImg;
    	photoPreview.setImageDrawable(img.getDrawable());
    	photoDialog.show();
    }

	/**
	 * Inserts at index childCount-1 so the new tile lands just before the add button. After the
	 * first photo (2 children) the add button's margin shrinks to 5dp; at 5 children, four photos
	 * plus the button, the button is hidden so no more can be added.
	 */
	private void addScenePhotoView(String photoUrl) {
		View view=inflater.inflate(R.layout.insure_photo_preview, null);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(StringUtils.dipToPx(this, 60.0F),StringUtils.dipToPx(this, 60.0F));
		photoContainer.addView(view,photoContainer.getChildCount()-1,params);
		((ImageView)view.findViewById(R.id.insure_sos_photo_preview)).setImageBitmap(lastPhotoBitmap);
		((ImageButton)view.findViewById(R.id.insure_sos_photo_del)).setTag(photoUrl);
		
		if(photoContainer.getChildCount()==2){
			LinearLayout.LayoutParams params2=(LinearLayout.LayoutParams) addPhotoButton.getLayoutParams();
			params2.leftMargin=StringUtils.dipToPx(this, 5.0F);
		}
		if(photoContainer.getChildCount()==5){
			addPhotoButton.setVisibility(View.GONE);
		}
	}
	
	 /**
	  * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees; an unreadable file or a missing
	  * tag gives 0, and NORMAL and UNDEFINED fall through to the default, which is also 0.
	  */
	 private int readExifRotation(String path){
		 
		 	int angle = 0;
	    	ExifInterface exifInterface = null;
			try {
				exifInterface = new ExifInterface(path);
			} catch (IOException e) {
				Log.e("test", "cannot read exif", e);
			}
			if(exifInterface!=null) {
				
				int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
				if(ori != -1) {
					switch (ori) {
					case ExifInterface.ORIENTATION_ROTATE_270:
						angle = 270;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						angle = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_90:
						angle = 90;
						break;
					case ExifInterface.ORIENTATION_NORMAL:
					case ExifInterface.ORIENTATION_UNDEFINED:
						angle = 0;
					default:
						angle = 0;
						break;
					}
				}
			}
			
			return angle;
	    }
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    	// -1 is Activity.RESULT_OK, so a cancelled capture is ignored; the request code is not
    	// checked.
    	if(resultCode==-1){
    		// cameraFile is cleared in onDestroy, so a result delivered after that is ignored.
    		if(MyApplication.cameraFile == null)
    			 return;
    		int angle = readExifRotation(MyApplication.cameraFile.getPath());
    		lastPhotoBitmap=decodeScaledBitmap(MyApplication.cameraFile.getPath(),800,angle);
    		// The bitmap is kept in lastPhotoBitmap so the tile can show it when the upload
    		// succeeds.
    		uploadScenePhoto(Base64.encodeToString(AppUtils.bitmapToJpegBytes(lastPhotoBitmap), 0));
		}
    };
    
    @Override
    public void onClick(View v) {
    	if(v.equals(occurTimeView)){
    		occurTimePicker.showDialog(new InsureSOSFirstTextListener(this));
    		
    	}else if(v.equals(reportTimeView)){
    		reportTimePicker.showDialog(new InsureSOSSecondTextListener(this));
    		
    	}else if(v == addPhotoButton){
    		if(!cameraDir.exists())
    			cameraDir.mkdirs();
    		// The file name is the current time in milliseconds; the path is kept in
    		// MyApplication.cameraFile so onActivityResult can find the image.
    		MyApplication.cameraFile = new File(cameraDir,System.currentTimeMillis()+".jpg");
    		try {
    			startActivityForResult(createCaptureIntent(MyApplication.cameraFile), 3023);
    		} catch (ActivityNotFoundException e) {
    			Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
    		}
    	}else if(v==dangerTimeView){
    		if(trackEnabled){
	    		Intent it = new Intent(InsureSOSMapActivity.this,SosTrackMapActivity.class);
	    		it.putExtra("resuceType", 2);
	    		startActivity(it);
    		}
    	}else if(v==locateButton){
    		// The first press takes the map camera's centre as the location, reverse geocodes it
    		// and swaps the overlay's touch listener; the second press clears the pick, restores
    		// the red button and swaps the listener back.
    		if(locationPicking){
    			selectedLatLng=null;
    			locateButton.setBackgroundResource(R.drawable.btn_locate_red);
    			mapTouchOverlay.setOnTouchListener(new InsureSOSPanelTouchPassThrough(this));
    			locationPicking=false;
    		}else {
	    		locateButton.setBackgroundResource(R.drawable.btn_locate_blue);
	    		selectedLatLng = getMap2().getCameraPosition().target;
	    		reverseGeocode(selectedLatLng.latitude, selectedLatLng.longitude);
	    		mapTouchOverlay.setOnTouchListener(new InsureSOSPanelTouchConsumer(this));
	    		locationPicking=true;
    		}
    	}
    };
	
	/**
	 * Checks run in order and only the first failing one shows its toast. The occurrence and
	 * report times are compared with now at minute precision in "yyyy-MM-dd HH:mm" form, and a
	 * time after now is rejected.
	 */
	final void submitReport() {
		String name=nameField.getText().toString();
		String phone=phoneField.getText().toString();
		String occur = occurTimeView.getText().toString();
		String reportTime=reportTimeView.getText().toString();
		String policy=policyField.getText().toString();
		String detail=detailField.getText().toString();
		
		if(selectedLatLng==null){
			toast.setText(R.string.pick_location);
			toast.show();
		}else if(TextUtils.isEmpty(name)){
			toast.setText(R.string.please_enter_ur_name);
			toast.show();
		}else if(TextUtils.isEmpty(policy)) {
			toast.setText(R.string.insure_sos_policy_toast_empty);
			toast.show();
		}else if(!StringUtils2.isPolicyNo(policy)){
			toast.setText(R.string.pls_enter_right_polic);
			toast.show();
		}else if(TextUtils.isEmpty(phone)) {
			toast.setText(R.string.pls_enter_right_mphone);
			toast.show();
		}else if(!StringUtils2.isMobileNo(phone)) {
			toast.setText(R.string.pls_input_correct_phone);
			toast.show();
		}else if(DateUtils.isFirstAfter(occur, DateUtils.formatNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")) {
			toast.setText(R.string.warn_toast_cur_time);
			toast.show();
		}else if(DateUtils.isFirstAfter(reportTime, DateUtils.formatNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")) {
			toast.setText(R.string.report_time_after_cur_time);
			toast.show();
		}else {
			// Joins the URLs with ";" and no trailing separator: [a, b, c] gives "a;b;c", an empty
			// list gives "".
			StringBuffer photoBuffer = new StringBuffer();
			int photoSize = scenePhotoUrls.size();
			for (int i = 0; i < photoSize; i++) {
				photoBuffer.append(scenePhotoUrls.get(i));
				if(i != photoSize - 1){
					photoBuffer.append(";");
				}
			}
				
			showProgressHUD("", "vehicleReportDanger");
			// Coordinates are sent as strings built by concatenation with "".
			netPost("vehicleReportDanger", PackagePostData.vehicleReportDanger(MyApplication.getCarInfoStore().userId, name, carInfo.objId, phone, addressField.getText().toString(), occur, reportTime, policy, selectedLatLng.latitude+"", selectedLatLng.longitude+"", photoBuffer.toString(),detail), VehicleReportDangerBean.class);
		}
	}
	
	/**
	 * One full-screen dialog is built here and reused for every photo preview; a tap outside or
	 * back closes it.
	 */
	private void initPhotoDialog(){
		photoDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_photo_detail,null);
		photoPreview=(ImageView)photoDialogView.findViewById(R.id.photo_view);
		photoDialog=new Dialog(this, R.style.Theme_Black_NoTitle_Fullscreen);
		photoDialog.setContentView(photoDialogView);
		photoDialog.setCancelable(true);
		photoDialog.setCanceledOnTouchOutside(true);
		
	}

	/**
	 * Name and phone come from the stored user data, plate and policy from the selected car, and
	 * both time fields are set to now.
	 */
	private void fillCarFields() {
		nameField.setText(MyApplication.getCarInfoStore().realName);
		phoneField.setText(MyApplication.getCarInfoStore().mobilePhone);
		String now=DateUtils.formatNow("yyyy-MM-dd HH:mm");
		occurTimeView.setText(now);
		reportTimeView.setText(now);
		plateField.setText(carInfo.lpno);
		policyField.setText(carInfo.policyNo);
	}

	/**
	 * Clears poiData first and keys the marker by the car's objId, so only this one marker is
	 * shown; the map then centres on it.
	 */
	private void addLocationMarker(double latitude, double longitude) {
		clearMarkers(poiData);
		
		Bitmap carIconBmp = BitmapFactory.decodeResource(getResources(), R.drawable.dot);
		MarkerItem marker = MarkerItem.createFromBitmap(carIconBmp, latitude, longitude);
		poiData.putItem(carInfo.objId, marker);
		
		addMarkers(poiData);
		
		centerOn(latitude, longitude);
	}
	
	/**
	 * Returns the form to a new, editable state for another car. removeViews keeps the last child,
	 * the add button, and drops every photo tile.
	 */
	private void resetForm() {
		mActionBar.getRightButton().setVisibility(View.VISIBLE);
		nameField.setText("");
		plateField.setText("");
		policyField.setText("");
		phoneField.setText("");
		addressField.setText("");
		occurTimeView.setText("");
		reportTimeView.setText("");
		detailField.setText("");
		
		nameField.setEnabled(true);
		plateField.setEnabled(true);
		policyField.setEnabled(true);
		phoneField.setEnabled(true);
		addressField.setEnabled(true);
		occurTimeView.setEnabled(true);
		reportTimeView.setEnabled(true);
		detailField.setEnabled(true);
		
		selectedLatLng = null;
		scenePhotoUrls.clear();
		photoContainer.removeViews(0, photoContainer.getChildCount() - 1);
		addPhotoButton.setVisibility(View.VISIBLE);
		dangerTimeView.setVisibility(View.GONE);
		locateButton.setEnabled(true);
		locateButton.setBackgroundResource(R.drawable.btn_locate_red);
		mapTouchOverlay.setOnTouchListener(new InsureSOSMapTouchPassThrough(this));
		
		clearMarkers(poiData);
	}
	
	/**
	 * The reply is handled under the thread name "vehicleDangerDetail" in uiSuccess and uiError.
	 */
	private void requestDangerDetail(){
		showProgressHUD("", "vehicleDangerDetail");
		netPost("vehicleDangerDetail", PackagePostData.vehicleDangerDetail(carInfo.objId), VehicleDangerDetailBean.class);
	}
	
	/**
	 * Makes the form read-only for an existing report and drops local photo tiles before the
	 * server photos are added.
	 */
	private void lockForm(){
		mActionBar.getRightButton().setVisibility(View.GONE);
		
		locateButton.setEnabled(false);
		nameField.setEnabled(false);
		plateField.setEnabled(false);
		policyField.setEnabled(false);
		phoneField.setEnabled(false);
		addressField.setEnabled(false);
		occurTimeView.setEnabled(false);
		reportTimeView.setEnabled(false);
		detailField.setEnabled(false);
		
		photoContainer.removeViews(0, photoContainer.getChildCount() - 1);
	}
	
	private void locateMyPosition() {
		setNeedsCenter(true);
		moveToCurrentLocation();
	}

	private GeocodeSearch.OnGeocodeSearchListener geocodeListener = new InsureSOSMapGeocodeSearchListener(this);
	
	/**
	 * Asks for the address near the point within radius 200, with the point given in the AMAP
	 * coordinate type; the result goes to geocodeListener.
	 */
	private void reverseGeocode(double latitude, double longitude) {
		LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);  
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}
	
	/**
	 * The form is reset before the new car's report is requested, so no fields or photos from the
	 * previous car remain.
	 */
	@Override
	public void onCarSelected(CarInfo carInfo) {
		this.carInfo=carInfo;
		titleText.setText(R.string.sos_insure_title);
		resetForm();
		requestDangerDetail();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing cameraFile stops a late camera result from decoding a stale file.
		MyApplication.cameraFile = null;
		if(lastPhotoBitmap != null)
			lastPhotoBitmap.recycle();
	}
	
	/**
	 * A failed detail request is treated as having no report: a bound car fetches its live track,
	 * others get a prefilled form and the device's location. For every other thread name the base
	 * handler also runs.
	 */
	@Override
	public void uiError(OFNetMessage message) {
		if("vehicleDangerDetail".equals(message.threadName)){
			if(carInfo.isBinded()){
				requestRealTrack();
			}else{
				fillCarFields();
				locateMyPosition();
			}
		}else{
			if("saveFile".equals(message.threadName)){
				// The photo never becomes a tile after a failed upload, so its bitmap is freed
				// here.
				if(lastPhotoBitmap != null)
					lastPhotoBitmap.recycle();
			}else if("serviceObjsRealTrack".equals(message.threadName)){
            	fillCarFields();
            	locateMyPosition();
			}
			super.uiError(message);
		}
	}
	
	private void requestRealTrack() {
		netPost("serviceObjsRealTrack", PackagePostData.serviceObjsRealTrack(carInfo.objId), ServiceObjsRealTrackBean.class);
	}


	@Override
	public void uiFailure(OFNetMessage message) {
		super.uiFailure(message);
	}
	
	@Override
	public void uiSuccess(OFNetMessage message) {
		super.uiSuccess(message);
		// A submitted report triggers a new detail request, which comes back with a non-2 status
		// and locks the form.
		if("vehicleReportDanger".equals(message.threadName)){
			requestDangerDetail();
			toast.setText(R.string.submit_suc);
			toast.show();
		}else if("vehicleDangerDetail".equals(message.threadName)){
			VehicleDangerDetailBean responsebean=(VehicleDangerDetailBean) message.responsebean;
			// Status 2 opens a new editable report; any other status shows the stored one. Only 1
			// and 0 set trackEnabled and the time text; other statuses leave both as they were.
			if(responsebean.detail.status == 2){
				if(carInfo.isBinded()){
					requestRealTrack();
				}else{
					fillCarFields();
					locateMyPosition();
				}
			}else{
				lockForm();
				nameField.setText(responsebean.detail.realName);
				phoneField.setText(responsebean.detail.mobilePhone);
				plateField.setText(responsebean.detail.lpno);
				policyField.setText(responsebean.detail.insuranceId);
				occurTimeView.setText(responsebean.detail.occurTime);
				reportTimeView.setText(responsebean.detail.reportTime);
				addressField.setText(responsebean.detail.address);
				detailField.setText(responsebean.detail.detail);
				dangerTimeView.setVisibility(View.VISIBLE);
				if(responsebean.detail.status == 1){
					trackEnabled = true;
					dangerTimeView.setText(String.format(getString(R.string.insure_sos_danger_succ_time), responsebean.detail.dangerTime));
				}else if(responsebean.detail.status == 0){
					trackEnabled = false;
					dangerTimeView.setText(String.format(getString(R.string.insure_sos_danger_failed_time), responsebean.detail.dangerTime));
				}
				String photoUrls = responsebean.detail.photoUrls;
				if(!StringUtils.isEmpty(photoUrls)){
					// Splits on ";", the separator submitReport uses to join photo URLs.
					String[] split = photoUrls.split(";");
					for (String string : split) {
						addRemotePhotoView(string);
					}
				}
				// Hidden because a stored report takes no new photos.
				addPhotoButton.setVisibility(View.GONE);
				centerOn(responsebean.detail.latitude, responsebean.detail.longitude);
				titleText.setText(R.string.sos_unbind_title);
				locateButton.setBackgroundResource(R.drawable.btn_locate_blue);
				mapTouchOverlay.setOnTouchListener(new InsureSOSMapTouchConsumer(this));
			}
		}else if("serviceObjsRealTrack".equals(message.threadName)){
			ServiceObjsRealTrackBean responsebean = (ServiceObjsRealTrackBean) message.responsebean;
        	// Only the first track entry is used. The int casts drop the fraction, so a coordinate
        	// below 1 in magnitude counts as zero: 0.6 becomes 0 and no marker or geocode follows.
        	ServiceObjsRealTrackBean.Track track=responsebean.detail.objList.get(0);
        	carInfo.latitude = track.latitude;
        	carInfo.longitude = track.longitude;
        	int latitude = (int)carInfo.latitude;
			int longitude = (int)carInfo.longitude;
			if(latitude != 0 && longitude != 0){
				reverseGeocode(carInfo.latitude, carInfo.longitude);
				addLocationMarker(carInfo.latitude, carInfo.longitude);   
			}
			// Runs whether or not the position was usable, so the form is prefilled either way.
			fillCarFields();
		}else if("saveFile".equals(message.threadName)){
        	SaveFileBean responsebean = (SaveFileBean) message.responsebean;
        	// The URL is added before the tile is built, and the tile's delete button is tagged
        	// with the same string so delScenePhoto can remove it.
        	scenePhotoUrls.add(responsebean.detail.fileUrl);
        	addScenePhotoView(responsebean.detail.fileUrl);
		}
	}

	/**
	 * Like addScenePhotoView, but the image is loaded from the URL through ImageLoader with
	 * displayOptions, and the delete button is hidden.
	 */
	private void addRemotePhotoView(String photoUrl) {
		View view = inflater.inflate(R.layout.insure_photo_preview, null);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(StringUtils.dipToPx(this, 60.0F),StringUtils.dipToPx(this, 60.0F));
		photoContainer.addView(view,photoContainer.getChildCount()-1,params);
		ImageView photoView = (ImageView) view.findViewById(R.id.insure_sos_photo_preview);
		imageLoader.displayImage(photoUrl, photoView,displayOptions);
		((ImageButton)view.findViewById(R.id.insure_sos_photo_del)).setVisibility(View.GONE);
	}

}
