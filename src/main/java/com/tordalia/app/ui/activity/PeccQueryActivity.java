/*
 * Form for querying traffic violations by plate, engine number and VIN within one region. The
 * region comes from a ProvinceCityDialog or from the selected car's plate in fillFromCarInfo.
 * Through applyRegionRules it decides which of the engine and VIN rows show, what hint each gets,
 * and the engineEnabled and vinEnabled flags that isQueryValid later checks. Choosing a car also
 * posts "queryPeccOperRecord". When the saved record has a plate, uiSuccess opens
 * PeccResultsActivity with it and posts it back under "savePeccOperRecord". openResults opens the
 * same screen from the form's fields, using the same four extra keys.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.PeccOperRecordBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.ProvinceCityDialog;
import com.tordalia.app.ui.view.model.CityInfo;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;

public class PeccQueryActivity extends BaseActivtiy implements CarSelectListener{

	MyEditText plateNoEdit;
	private Button queryButton;

	MyEditText engineNoEdit;
	MyEditText vinEdit;
	TextView cityView;

	ProvinceCityDialog provincePicker;
	CityInfo selectedRegion;
	private TextView plateLabel;
	private TextView engineLabel;
	boolean engineEnabled = false;
	boolean vinEnabled  = false;
	private View engineContainer;
	private View vinContainer;

	/**
	 * Maps a region code from 3 to 8 onto six hint strings, e.g. 5 gives query_title_hint_3. Any
	 * other code, including 0 and -1, yields an empty string.
	 */
	private String getLabelForCode(int codeOfFour) {
		String result = "";
		if (3 == codeOfFour) {
			result = getString(R.string.query_title_hint_1);
		} else if (4 == codeOfFour) {
			result = getString(R.string.query_title_hint_2);
		} else if (5 == codeOfFour) {
			result = getString(R.string.query_title_hint_3);
		} else if (6 == codeOfFour) {
			result = getString(R.string.query_title_hint_4);
		} else if (7 == codeOfFour) {
			result = getString(R.string.query_title_hint_5);
		} else if (8 == codeOfFour) {
			result = getString(R.string.query_title_hint_6);
		}
		return result;
	}

	/**
	 * A region's ein or vin of 0 hides that row, and any other value shows it. The plate row gets
	 * upper-corner backgrounds when at least one row follows it, and rounded left/right ones when
	 * it stands alone. The engine row gets upper corners only when the VIN row follows it.
	 */
	void applyRegionRules(CityInfo regionInfo) {
		int codeEngine = regionInfo.ein;
		int vinRequired = regionInfo.vin;
		if (0 == codeEngine) {
			engineContainer.setVisibility(View.GONE);
			engineEnabled = false;
		} else {
			engineEnabled = true;
			engineContainer.setVisibility(View.VISIBLE);
		}

		if (0 == vinRequired) {
			engineLabel.setBackgroundResource(R.drawable.background_with_corner_left_normal);
			engineNoEdit.setBackgroundResource(R.drawable.background_with_corner_right_normal);
			vinContainer.setVisibility(View.GONE);
			vinEnabled = false;
		} else {
			vinEnabled = true;
			if (engineEnabled) {
				engineLabel.setBackgroundResource(R.drawable.background_with_corner_upper_normal);
				engineNoEdit.setBackgroundResource(R.drawable.background_with_corner_upper_right_normal);
			}
			vinContainer.setVisibility(View.VISIBLE);
		}

		if (engineEnabled || vinEnabled) {
			plateLabel.setBackgroundResource(R.drawable.background_with_corner_upper_normal);
			plateNoEdit.setBackgroundResource(R.drawable.background_with_corner_upper_right_normal);
		} else {
			plateLabel.setBackgroundResource(R.drawable.background_with_corner_left_normal);
			plateNoEdit.setBackgroundResource(R.drawable.background_with_corner_right_normal);
		}
		// Padding is set again after the backgrounds, because setting a background drawable can
		// replace a view's padding with the drawable's own.
		int padding = StringUtils.dp2px(this, 4.0F);
		engineLabel.setPadding(padding, 0, 0, 0);
		plateLabel.setPadding(padding, 0, 0, 0);
		padding = StringUtils.dp2px(this, 2.0F);
		engineNoEdit.setPadding(padding, 0, 0, 0);
		plateNoEdit.setPadding(padding, 0, 0, 0);
		// -1 asks for the full number with a fixed hint. Any other code is formatted into the
		// hint, e.g. ein 6 puts query_title_hint_4 into query_hint_last.
		if (-1 == codeEngine) {
			engineNoEdit.setHintRes(R.string.input_enginenumber);
		} else {
			String label = String.format(getString(R.string.query_hint_last), getLabelForCode(codeEngine));
			engineNoEdit.setHint(label);
		}

		if (-1 == vinRequired) {
			vinEdit.setHintRes(R.string.input_vehicleIdentification);
		} else {
			String label = String.format(getString(R.string.query_hint_whole), getLabelForCode(vinRequired));
			vinEdit.setHint(label);
		}
	}

	/**
	 * Splits a plate into its first character, shown as the edit's label, and the rest, shown as
	 * its text: "A12345" gives label "A" and text "12345". A one-character plate leaves the text
	 * empty, and an empty plate gives an empty label and text.
	 */
	void fillPlate(String plate) {
		String label = plate;
		if (plate.length() > 0) {
			label = plate.substring(0, 1);

		}
		plateNoEdit.setLabel(label);
		String number = "";
		if (plate.length() > 1) {
			number = plate.substring(1);
		}
		plateNoEdit.setText(number);
	}

	private void saveOperRecord(final String peccCity, final String vin,final String frameNumber,final String engineNumber) {
		final String userId = MyApplication.getCarInfoStore().userId;
		// With no current car the vehicle id is sent as an empty string. Nothing in uiSuccess
		// reacts to this save.
		final String vehicleId = MyApplication.getCurrentCar()==null?"":MyApplication.getCurrentCar().objId;
		netPost("savePeccOperRecord",
				PackagePostData.savePeccOperRecord(userId,vehicleId,peccCity,vin,frameNumber,engineNumber),null);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		// super.uiSuccess runs for every message first; only the saved-record lookup is handled
		// here.
		if (netMessage.threadName.equals("queryPeccOperRecord")) {
			PeccOperRecordBean bean = (PeccOperRecordBean)netMessage.responsebean;
			// An empty plate in the saved record means there is no earlier query to repeat, so no
			// screen opens and nothing is saved.
			if(!TextUtils.isEmpty(bean.detail.lpno)) {
				Intent intent = new Intent(this, PeccResultsActivity.class);
				// The record's fields go out under the keys PeccResultsActivity reads: the plate
				// as "brandId", engineNumber as "engineNo", vin as "vinNo" and cityId as "city".
				// The same four values are then posted as a new operation record.
				String peccCity = bean.detail.lpno;
				String frameNumber = bean.detail.engineNumber;
				String vin = bean.detail.vin;
				String engineNumber = bean.detail.cityId;
				intent.putExtra("brandId", peccCity);
				intent.putExtra("engineNo", frameNumber);
				intent.putExtra("vinNo", vin);
				intent.putExtra("city",engineNumber);
				startActivity(intent);
				saveOperRecord(peccCity,vin,frameNumber,engineNumber);
			}
		}
	}

	private void queryOperRecord(CarInfo currentCarinfo) {
		// Without a car or its id no lookup is made. Otherwise a waiting HUD under the request's
		// tag covers the fetch of the vehicle's last saved query.
		if(currentCarinfo==null || currentCarinfo.objId==null) {
			return;
		}
		String vehicleId = currentCarinfo.objId;
		showProgressHUD(getString(R.string.wait),"queryPeccOperRecord");
		netPost("queryPeccOperRecord", PackagePostData.queryPeccOperRecord(vehicleId),PeccOperRecordBean.class);
	}
	
	/**
	 * This reads selectedRegion.cityId, so it must only be called once a region is set, which
	 * isQueryValid checks.
	 */
	final void openResults() {
		Intent intent = new Intent(this, PeccResultsActivity.class);
		// The plate text is upper-cased before it is sent, and the engine and VIN inputs are
		// trimmed.
		String peccCity = plateNoEdit.getText().toUpperCase();
		String frameNumber = engineNoEdit.getInputText().trim();
		String vin = vinEdit.getInputText().trim();
		String engineNumber = selectedRegion.cityId;
		intent.putExtra("brandId", peccCity);
		intent.putExtra("engineNo", frameNumber);
		intent.putExtra("vinNo", vin);
		intent.putExtra("city",engineNumber);
		startActivity(intent);
		
	}

	final void showConfirmDialog() {
		final ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setTitleText(getString(R.string.query_peccresult_insurance_title));
		confirmDialog.setMessageText(getString(R.string.peccquery4s));
		confirmDialog.setConfirmListener(new PeccQueryInsureClickListener(this,confirmDialog));
		confirmDialog.setCancelButton(R.string.cancel, new PeccQueryDismissClickListener(this, confirmDialog));
		confirmDialog.show();
	}

	/**
	 * True only when a region is set, the plate is non-empty, and each of the engine and VIN
	 * fields is non-empty wherever applyRegionRules enabled it. A hidden row never blocks the
	 * query.
	 */
	final boolean isQueryValid() {
		return null != selectedRegion && (! StringUtils.isEmpty(plateNoEdit.getInputText().toString())) && (!engineEnabled || (! StringUtils.isEmpty(engineNoEdit.getInputText().toString()))) && (!vinEnabled || (! StringUtils.isEmpty(vinEdit.getInputText().toString())));
	}

	/**
	 * The three municipality names are searched for anywhere in the plate first. Otherwise the
	 * plate's first two characters are the lookup code, and a plate shorter than two characters
	 * gives no region. Without a region only a toast is shown and the fields are left alone, but
	 * the saved-record lookup below still runs.
	 */
	final void fillFromCarInfo(CarInfo carInfo){
		String peccCity = carInfo.lpno;
		if(peccCity.contains(getString(R.string.beijing))){
			selectedRegion = provincePicker.findCityByCode(getString(R.string.beijing));
		}else if(peccCity.contains(getString(R.string.shanghai))) {
			selectedRegion = provincePicker.findCityByCode(getString(R.string.shanghai));
		}else if(peccCity.contains(getString(R.string.chongqing))) {
			selectedRegion = provincePicker.findCityByCode(getString(R.string.chongqing));
		} else if (peccCity.length() >= 2) {
			String code = peccCity.substring(0, 2);
			selectedRegion = provincePicker.findCityByCode(code);
		} else {
			selectedRegion = null;
		}
		if (null == selectedRegion) {
			Toast.makeText(this, R.string.peccquery_not_include, Toast.LENGTH_SHORT).show();
		} else {
			cityView.setText(new StringBuilder(String.valueOf(selectedRegion.provinceName)).append("  ").append(selectedRegion.cityName).toString());
		}
		if (null != selectedRegion) {
			fillPlate(peccCity);
			applyRegionRules(selectedRegion);
			int codeEngine = selectedRegion.ein;
			String engine = carInfo.engineNumber;
			// -1 fills the whole engine number. A positive code n keeps only the last n characters
			// when the number is longer, e.g. "ABCD123456" with code 6 gives "123456". A number of
			// n or fewer characters is not filled, and 0 leaves the hidden field untouched.
			if (-1 == codeEngine) {
				engineNoEdit.setText(engine);
			} else if (0 != codeEngine) {
				int length = engine.length();
				if (length > codeEngine) {
					engineNoEdit.setText(engine.substring(length - codeEngine));
				}
			}
			// The VIN follows the same rule, using the region's vin code.
			int codePlate = selectedRegion.vin;
			String vinn = carInfo.vin;
			if (-1 == codePlate) {
				vinEdit.setText(vinn);
			} else if (0 != codePlate) {
				int length = vinn.length();
				if (length > codePlate) {
					vinEdit.setText(vinn.substring(length - codePlate));
				}
			}
		}
		queryOperRecord(carInfo);
	}

	@Override
	public void onCarSelected(CarInfo carInfo) {
		// Both fields are cleared first, because fillFromCarInfo leaves them as they are when the
		// region does not need them or the stored number is too short.
		engineNoEdit.setText("");
		vinEdit.setText("");
		fillFromCarInfo(carInfo);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_main_content);
		setTitles(getString(R.string.peccquery));
		mActionBar.setCarSelectListener(this);
		provincePicker = new ProvinceCityDialog(this);
		// The dialog reports data loading and city selection through two separate listener objects
		// that hold this activity.
		provincePicker.setDataLoadedListener(new PeccQueryLoginCallback(this));
		provincePicker.setCitySelectListener(new PeccQueryResultCallback(this));
		plateLabel = (TextView) findViewById(R.id.textView1);
		engineLabel = (TextView) findViewById(R.id.labelEngine);
		engineContainer = findViewById(R.id.engineContainer);
		vinContainer = findViewById(R.id.vinContainer);
		plateNoEdit = (MyEditText) findViewById(R.id.textView2);
		plateNoEdit.getLabel().setTextSize(18);
		engineNoEdit = (MyEditText) findViewById(R.id.editTextNumber);
		vinEdit = (MyEditText) findViewById(R.id.inputVehicleNumber);

		cityView = (TextView) findViewById(R.id.queryCar);
		cityView.setOnClickListener(new PeccQueryDialogClickListener(this));

		// The password variation masks the engine number as it is typed.
		engineNoEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		queryButton = (Button) findViewById(R.id.queryBtn);
		queryButton.setOnClickListener(new PeccQuerySubmitClickListener(this));
	}

}
