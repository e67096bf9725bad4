/*
 * Registers a new vehicle. The user enters the plate, picks brand, series and style through
 * CarSelectActivity or the selection callbacks, sets displacement, transmission and type through
 * dialogs, and may fill the VIN with the barcode scanner. Brand, series and style choices cascade,
 * and each one clears the fields that depend on it. On create the screen either downloads the city
 * list file or asks for its version, and parseProvinces fills cities and prefixes an empty plate
 * with a city code. Submitting validates the form and posts addVehicle; a successful reply posts
 * initVehicleServiceDef for the new id and then moves on to CarSetNoActivity.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.BrandBean;
import com.tordalia.app.bean.RegisterBean;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.BrandSelectListener;
import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.dialog.ChoiceListDialog;
import com.tordalia.app.ui.dialog.PickItem;
import com.tordalia.app.ui.dialog.PickItemListener;
import com.tordalia.app.ui.dialog.RangeChoiceDialog;
import com.tordalia.app.ui.dialog.SeriesInfo;
import com.tordalia.app.ui.dialog.SeriesSelectListener;
import com.tordalia.app.ui.dialog.SingleOptionDialog;
import com.tordalia.app.ui.dialog.StringPickDialog;
import com.tordalia.app.ui.dialog.VehicleStyleItem;
import com.tordalia.app.ui.dialog.VehicleStyleSelectListener;
import com.tordalia.app.ui.view.model.CityInfo;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.OFActionBar;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.picker.DateTimePicker;
import com.google.zxing.client.android.CaptureActivity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class CarAddActivity extends BaseActivtiy implements View.OnClickListener, SeriesSelectListener, VehicleStyleSelectListener, BrandSelectListener, PickItemListener {
	/**
	 * Ids of the chosen brand, series (kept as productId) and style, plus the vehicle type code;
	 * submitVehicle refuses to post while brandId, productId or typeCode is empty.
	 */
	private String brandId;
	private String productId;
	private String styleId;
	private String typeCode;
	private EditText seriesEdit;
	private EditText productEdit;
	private EditText typeEdit;
	EditText displacementEdit;
	EditText transmissionEdit;
	EditText remarkEdit;
	/**
	 * Displacement choices for the current series, with several values joined by "、". onClick
	 * reads it to choose what a tap does: empty opens free input, one value does nothing, several
	 * open a pick list.
	 */
	private String displacement;
	/**
	 * Transmission code: "0" to "3" map to named labels in getTransmissionName, and any other
	 * value shows as CVT.
	 */
	String transmissionId;
	/**
	 * Created on the first tap of the transmission field and reused for later taps.
	 */
	private RangeChoiceDialog transmissionDialog;

	private LinearLayout helpLayout;
	private LinearLayout scanLayout;
	private EditText modelEdit;
	private EditText nameEdit;
	private EditText vinEdit;
	private Button submitButton;
	private Button skipButton;
	private MyEditText plateEdit;

	private VehicleAdapter vehicleAdapter;
	String baseUrl = VehicleServiceUtils.prefixL;

	String cityId;
	String cityCode;
	
	/**
	 * Checks the required inputs in a fixed order: plate, brand, series, displacement text,
	 * transmission text and type code. It stops at the first missing one with a message, so only
	 * one problem is reported per tap. The VIN is optional, but if given it must pass isValidVin
	 * and be exactly 17 characters after trimming.
	 */
	private void submitVehicle() {
		if (TextUtils.isEmpty(plateEdit.getInputText().toString())) {
			showToast(getResources().getString(R.string.selectchexing) + "!");
			return;
		}
		if (TextUtils.isEmpty(brandId)) {
			showToast(getResources().getString(R.string.selectchexing1));
			return;
		}
		
		if (TextUtils.isEmpty(productId)) {
			showToast(getResources().getString(R.string.selectchexing2));
			return;
		}
		
		if (TextUtils.isEmpty(displacementEdit.getText().toString())) {
			Toast.makeText(this, getString(R.string.select_displacement), Toast.LENGTH_LONG).show();
			return;
		}
		
		if (TextUtils.isEmpty(transmissionEdit.getText().toString())) {
			Toast.makeText(this, getString(R.string.select_transmission), Toast.LENGTH_LONG).show();
			return;
		}
		
		
		if (TextUtils.isEmpty(typeCode)) {
			showToast(getResources().getString(R.string.please_input_type_hint));
			return;
		}
		
		if (!TextUtils.isEmpty(vinEdit.getText().toString().trim())) { //验证vin号不为空
			if (!StringUtils2.isValidVin(vinEdit.getText().toString().trim())) {
				showToast(getResources().getString(R.string.toast_vin_invalidate));
				return;
			}
			
			// Length is checked on the trimmed text after the format test, so an 18-character
			// entry that passes isValidVin still stops here.
			if (vinEdit.getText().toString().trim().length() != 17) {
				showToast(getResources().getString(R.string.toast_vin_invalidate2));
				return;
			}
		}
		
		// Shows a progress indicator while the addVehicle request runs.
		showProgressHUD("", "addVehicle");
		// The displacement text, for example "1.6L", goes through parseDisplacement before
		// sending. Name and VIN are sent as typed, without the trim used in validation.
		netPost("addVehicle", PackagePostData.addVehicle(plateEdit.getInputText().toString(), brandId, nameEdit.getText().toString(), vinEdit.getText().toString(), productId, typeCode, "", cityId, cityCode, MyApplication.getCarInfoStore().userId, styleId, StringUtils.parseDisplacement(displacementEdit.getText().toString()),transmissionId, remarkEdit.getText().toString()), RegisterBean.class);
	}

	String sessionKey;

	/**
	 * Looks for pecc.json in the app's private files directory. If it is absent, the full city
	 * list is downloaded; otherwise only the version URL is requested, and CarAddLastModifyHandler
	 * handles that reply. The File object is created once and then reused.
	 */
	private void checkPeccFile() {
		String picturePath = getFilesDir().getPath() + "/" + peccFileName;
		if (peccFile == null)
			peccFile = new File(picturePath);
		if (!peccFile.exists()) {
			downloadPeccFile();
		} else {
			updatePeccFile();

		}
	}

	
	File peccFile;
	String peccFileName = "pecc.json";

	/**
	 * GET tagged "peccquery", with CarAddSyncHandler given as the handler for the reply, so the
	 * result does not pass through uiSuccess.
	 */
	final void downloadPeccFile() {
		OFNetWorkThread downloadNetThread;
		downloadNetThread = new OFNetWorkThread("peccquery", new CarAddSyncHandler(this));
		downloadNetThread.get(MyApplication.peccancyCityUrl, null, "appCode=ZhenHuiBao");
	}

	/**
	 * GET tagged "peccquery_up" against the version URL, with CarAddLastModifyHandler as the
	 * handler.
	 */
	private void updatePeccFile() {
		OFNetWorkThread downloadNetThread;
		downloadNetThread = new OFNetWorkThread("peccquery_up", new CarAddLastModifyHandler(this));
		downloadNetThread.get(MyApplication.peccancyVersionUrl, null, "appCode=ZhenHuiBao");
	}

	// 解析provinces城市信息，初始化城市信息
	final void parseProvinces(String data) {
		// Rebuilds cities from scratch. Each city gets its province index and name plus code, id
		// and the ein and vin ints. provider is optional and stays unset when the key is absent. A
		// JSON error is printed and leaves cities filled only up to the entry that failed.
		try {
			cities.clear();
			JSONObject object = new JSONObject(data);
			JSONArray provinces = object.getJSONArray("provinces");
			for (int i = 0; i < provinces.length(); i++) {
				JSONObject province = provinces.getJSONObject(i);
				String provinceName = province.getString("provinceName");
				JSONArray jsonCities = province.getJSONArray("cities");
				for (int j = 0; j < jsonCities.length(); j++) {
					CityInfo cityInfo = new CityInfo();
					JSONObject city = jsonCities.getJSONObject(j);
					cityInfo.provinceIndex = i;
					cityInfo.provinceName = provinceName;
					cityInfo.cityName = city.getString("cityName");
					cityInfo.code = city.getString("code");
					cityInfo.cityId = city.getString("cityId");
					cityInfo.ein = city.getInt("ein");
					cityInfo.vin = city.getInt("vin");
					if (city.has("provider")) {
						cityInfo.provider = city.getString("provider");
					}
					cities.add(cityInfo);
				}
			}
			// Fills the plate only while it is still empty, so a plate the user typed is never
			// overwritten. The prefix is the code of the city whose name matches the stored car
			// info.
			if (TextUtils.isEmpty(plateEdit.getInputText())) {
				CityInfo cityInfo = findCityByName(MyApplication.getCarInfoStore().cityName);
				setPlateText(cityInfo.code);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads all of pecc.json into one buffer sized by available(), decodes it as UTF-8 and hands
	 * the text to parseProvinces. A read error is printed and leaves cities as it was.
	 */
	final void readPeccFile() {
		try {
			InputStream inStream = this.openFileInput(peccFileName);
			byte[] buffer = new byte[inStream.available()];
			inStream.read(buffer);
			inStream.close();
			String data = EncodingUtils.getString(buffer, "UTF-8");
			parseProvinces(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the cursor to the end of the inserted code so that typing continues the plate.
	 */
	private void setPlateText(String cityCode) {
		plateEdit.setText(cityCode);
		plateEdit.setSelection(cityCode.length());
	}
	

	/**
	 * Maps "0" to optional, "1" to manual, "2" to automatic and "3" to triptronic. Any other
	 * value, null included since the literal is compared first, gives the CVT label.
	 */
	public String getTransmissionName(String tt) {
		if ("0".equals(tt)) {
			return getResources().getString(R.string.api_0016_h_optional);
		} else if ("1".equals(tt)) {
			return getResources().getString(R.string.api_0016_h_manual);
		} else if ("2".equals(tt)) {
			return getResources().getString(R.string.api_0016_h_auto);
		} else if ("3".equals(tt)) {
			return getResources().getString(R.string.api_0016_h_triptronic);
		} else {
			return getResources().getString(R.string.api_0016_h_CVT);
		}
	}

	/**
	 * Builds a plate entry dialog with its own MyEditText, which shadows the plateEdit field.
	 * Input is limited to digits, and type 3 is the phone class in InputType. The checkbox, cancel
	 * and confirm listeners receive this dialog's edit text and the dialog, not the form's plate
	 * field.
	 */
	public void showPlateDialog() {
		CenterDialog dialog = new CenterDialog(this);
		MyEditText plateEdit = (MyEditText) dialog.findViewById(R.id.dialog_plate);
		CheckBox applyIuWempCbox = (CheckBox) dialog.findViewById(R.id.applyInWemp);
		TextView applyText = (TextView) dialog.findViewById(R.id.apply_text);
		plateEdit.setHintRes(R.string.input_plate);
		plateEdit.setDigitsOnly();
		plateEdit.setInputType(3);
		plateEdit.applyInputFilter();
		applyIuWempCbox.setOnCheckedChangeListener(new CarAddCheckedChangeListener(this, applyText));
		Button cancel = (Button) dialog.findViewById(R.id.no);
		cancel.setOnClickListener(new CarAddDialogCancelListener(this, plateEdit, dialog));

		Button okBtn = (Button) dialog.findViewById(R.id.yes);
		okBtn.setOnClickListener(new CarAddDialogConfirmListener(this, plateEdit, dialog));
		dialog.show();
	}

	@Override
	public void onBrandSelected(BrandBean.BrandInfo brand) {
		modelEdit.setText(brand.name);
		brandId = brand.id;
		seriesEdit.setText("");
		productId = "";
		productEdit.setText("");
		transmissionId = "";
		transmissionEdit.setText("");
		displacement = "";
		displacementEdit.setText("");
		typeCode = "";
		typeEdit.setText("");
	}

	@Override
	public void onSeriesSelected(SeriesInfo series) {
		seriesEdit.setText(series.seriesName);
		productId = series.seriesId;
		productEdit.setText("");
		
		// initializeDisplacementData
		displacement = series.displacementList;
		displacementEdit.setText("");
		transmissionId = "";
		transmissionEdit.setText("");
		typeCode = "";
		typeEdit.setText("");
		
	}

	@Override
	public void onVehicleStyleSelected(VehicleStyleItem model) {
		productEdit.setText(model.styleName);
		styleId = model.styleId;
		
		// initializeDisplacementData
		displacement = "1"; //固定值
		displacementEdit.setText(model.displacement);
		transmissionEdit.setText(getTransmissionName(model.transmissionType));
		transmissionId = model.transmissionType;
	}

	@Override
	public void onItemSelected(PickItem item) {
		typeEdit.setText(item.label);
		typeCode = item.value;
	}

	/**
	 * "0", "90" and "93" each have their own label, and any other code gets the unlisted label.
	 * onCreate starts the form at "93".
	 */
	public String getVehicleTypeName(String tt) {
		if ("0".equals(tt)) {
			return getResources().getString(R.string.please_input_standard);
		} else if ("90".equals(tt)) {
			return getResources().getString(R.string.please_input_manualRegister);
		} else if ("93".equals(tt)) {
			return getResources().getString(R.string.please_input_manualRegister_coustom);
		} else {
			return getResources().getString(R.string.please_input_unlisted);
		}
	}

	/**
	 * Second request after a vehicle is added; its reply in uiSuccess leads to CarSetNoActivity.
	 */
	public void initServiceDef(String vehicleId) {
		netPost("initVehicleServiceDef", PackagePostData.initVehicleServiceDef(vehicleId, "", ""), RegisterBean.class);
	}

	/**
	 * Filled only by parseProvinces and searched by findCityByName.
	 */
	private ArrayList<CityInfo> cities = new ArrayList<CityInfo>();

	/**
	 * Linear search on the exact city name; the first match wins. Returns null when nothing
	 * matches or the list is empty.
	 */
	public CityInfo findCityByName(String name) {
		for (int i = 0; i < cities.size(); i++) {
			CityInfo city = cities.get(i);
			if (city.cityName.equals(name)) {
				return city;
			}
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			if (RESULT_OK == resultCode) {
				String contents = data.getStringExtra("SCAN_RESULT");
				vinEdit.setText(contents);
			}
		} else if (requestCode == 1000) {
			if (RESULT_OK == resultCode) {
				String vehicleModelDesc = data.getStringExtra("vehicleModel");
				modelEdit.setText(vehicleModelDesc);
				brandId = data.getStringExtra("brandId");
				productId = data.getStringExtra("productId");
				styleId = data.getStringExtra("styleId");
				
				displacement = data.getStringExtra("displacement");
				transmissionId = data.getStringExtra("transmissionId");
				// The transmission from the result is used only when a style came back. Without a
				// style it is cleared so the user picks it in the dialog.
				if (!TextUtils.isEmpty(styleId)) {
					transmissionEdit.setText(getTransmissionName(transmissionId));
				} else {
					transmissionId = "";
					transmissionEdit.setText("");
				}
				
				// With exactly one displacement, it is shown with an "L" suffix, for example "1.6"
				// becomes "1.6L". With several, the field is cleared, so the user picks one
				// by tapping it.
				if (!TextUtils.isEmpty(displacement)) {
					String[] displacementList = displacement.split("、");
					if (displacementList.length == 1) {
						displacementEdit.setText(displacementList[0] + "L");
					} else {
						displacementEdit.setText("");
					}
				} else {
					displacementEdit.setText("");
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == modelEdit.getId()) {
			Intent intent = new Intent(CarAddActivity.this, CarSelectActivity.class);
			startActivityForResult(intent, 1000);
		} else if (view.getId() == typeEdit.getId()) {
			ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, getResources().getString(R.string.please_input_type_hint));
			choiceListDialog.setListener(this);
			choiceListDialog.show();
		} else if (view.getId() == submitButton.getId()) {
			submitVehicle();
		} else if (view.equals(scanLayout)) {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivityForResult(intent, 100);
		} else if (view.equals(helpLayout)) {
			Intent intent = new Intent(CarAddActivity.this, AppHelpActivity.class);
			intent.putExtra("requested_page_key", "1");
			startActivity(intent);
		}
		else if (view.getId() == displacementEdit.getId()) {
			// With no displacement list the user types a value in a dialog. With one value the
			// field is already filled, so nothing opens. With several, for example "1.6、2.0", the
			// text splits into two entries and StringPickDialog offers them.
			if (TextUtils.isEmpty(displacement)) {
				SingleOptionDialog singleOptionDialog = new SingleOptionDialog(this, getString(R.string.input_displacement));
				singleOptionDialog.setListener(new CarAddCarSelectListener(this));
				singleOptionDialog.show();
			} else {
				String[] displacementList = displacement.split("、");
				if (displacementList.length == 1) {
					return;
				} else {
					StringPickDialog stringPickDialog = new StringPickDialog(this, displacement);
					stringPickDialog.setListener(new CarAddTextSelectListener(this));
					stringPickDialog.show();
				}
			}
		} else if (view.equals(transmissionEdit)) {
			// Opens only when no style is chosen, because a style has already set the
			// transmission.
			if (StringUtils.isEmpty(styleId)) {
				if (transmissionDialog == null) {
					String prompt = getString(R.string.select_transmission);
					transmissionDialog = new RangeChoiceDialog(this, prompt);
					transmissionDialog.setListener(new CarAddSelectListener(this));
				}
				transmissionDialog.show();
			}
		} else if (view.equals(remarkEdit)) {
			// A tap on the remark field opens a date-time picker, and its result goes to
			// CarAddDateSelectListener.
			DateTimePicker dateTimePicker = new DateTimePicker(this, 0);
			dateTimePicker.showDialog(new CarAddDateSelectListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addcar);

		OFActionBar actionBar = (OFActionBar) findViewById(R.id.ofActionBar);
		actionBar.setVisibility(View.VISIBLE);
		setTitles(getString(R.string.cadd));
		ImageView button = (ImageView) findViewById(R.id.rightimage);
		button.setVisibility(View.INVISIBLE);
		vehicleAdapter = (VehicleAdapter) MyApplication.takeTempObject(VehicleAdapter.carAdapterKey);
		plateEdit = (MyEditText) findViewById(R.id.plate);
		plateEdit.setHint("请输入车牌号(必填)");
		modelEdit = (EditText) findViewById(R.id.model);
		nameEdit = (EditText) findViewById(R.id.name);
		vinEdit = (EditText) findViewById(R.id.vin);
		displacementEdit = (EditText) findViewById(R.id.displacement);
		transmissionEdit = (EditText) findViewById(R.id.transmission);
		typeEdit = (EditText) findViewById(R.id.type);
		typeCode = "93";
		typeEdit.setText(getVehicleTypeName(typeCode));
		modelEdit.setOnClickListener(this);
		displacementEdit.setOnClickListener(this);
		transmissionEdit.setOnClickListener(this);
		typeEdit.setOnClickListener(this);
		scanLayout = (LinearLayout) findViewById(R.id.scanParent);
		scanLayout.setOnClickListener(this);
		helpLayout = (LinearLayout) findViewById(R.id.helpParent);
		helpLayout.setOnClickListener(this);
		remarkEdit = (EditText) findViewById(R.id.remark);
		remarkEdit.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
		skipButton = (Button) findViewById(R.id.skipSubmit_btn);
		skipButton.setVisibility(View.GONE);
		View divider = findViewById(R.id.modelDivider);
		divider.setVisibility(View.GONE);
		checkPeccFile();
		sessionKey = LocationManager.getInstance().getCity();
		
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		String netTag =	msg.threadName;
		if ("addVehicle".equals(netTag)) {
			RegisterBean bean = (RegisterBean) msg.responsebean;
			if (bean.result == 0) {
				showToast(getResources().getString(R.string.chuli_success));
				VehicleBean.Vehicle vehicle = new VehicleBean.Vehicle();
				vehicle.objId = bean.detail.objId;
				vehicle.idName = nameEdit.getText().toString();
				vehicle.isbind = "0";
				vehicle.lpno = plateEdit.getInputText().toString();
				// No adapter came from the previous screen, so a new one is made to hold the added
				// vehicle.
				if (vehicleAdapter == null) {
					vehicleAdapter = new VehicleAdapter(this);
					
				}
				vehicleAdapter.addVehicle(vehicle);
				vehicleAdapter.notifyDataSetChanged();
				initServiceDef(bean.detail.objId);
			} else {
				showToast(bean.resultNote);
			}
		} else if ("initVehicleServiceDef".equals(netTag)) {
				Intent intent = new Intent(CarAddActivity.this, CarSetNoActivity.class);
				MyApplication.putTempObject("carInfo", vehicleAdapter.getVehicle(0));
				MyApplication.putTempObject("carAdapter", vehicleAdapter);
				startActivity(intent);
				CarAddActivity.this.finish();
				// The Handler binds to the current thread's looper, and CarAddBroadcastRunnable
				// runs 5000 ms later, after finish() has been called.
				Handler mHandler = new Handler();
				mHandler.postDelayed(new CarAddBroadcastRunnable(this), 5000);
		} 
	}

}
