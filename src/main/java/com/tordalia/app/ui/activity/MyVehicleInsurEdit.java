/*
 * Edit form for a vehicle's insurance record, received as a JSON string in the "json" intent
 * extra. fillForm parses it into insuranceJson and fills the fields. Each text edit and vendor
 * selection is then written straight back into that object under its own key, so insuranceJson is
 * the one source that submitInsurEdit posts. The vendor drop-down draws its choices from the
 * company arrays cached in VehicleServiceUtils. Any success reply shows a toast, sets RESULT_OK
 * and closes the screen.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.DropDownAdapter;
import com.tordalia.app.ui.widget.DropDownBox;
import com.tordalia.app.ui.widget.DropDownBoxSelectListener;
import com.tordalia.app.ui.widget.DropDownListener;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVehicleInsurEdit extends BaseActivtiy implements DropDownBoxSelectListener, DropDownListener {
	private DropDownBox insuranceVendorBox;
	private MyEditText vendorPhoneEdit;
	private MyEditText	policyNoEdit,policyDetailEdit;
	/**
	 * Plain TextViews opened through the date pickers on click; onEditTextChanged never writes
	 * them.
	 */
	TextView   startTimeView,dueTimeView;
	private MyEditText	noteEdit;
	private MyEditText serviceStaffEdit;
	private MyEditText serviceStaffPhoneEdit;
	private DropDownAdapter vendorAdapter;
	/**
	 * Keeps the vendor adapter from being built more than once if fillForm runs again.
	 */
	private boolean corpsLoaded = false;
	JSONObject insuranceJson;
	DateTimePicker      startTimePicker,dueTimePicker;
	boolean  pending=false;
	
	/**
	 * Validation reads the two date views, but the data posted is insuranceJson.
	 */
	final void submitInsurEdit(){
         String startTime=startTimeView.getText().toString();
         String dueTime=dueTimeView.getText().toString();
         // The check runs only when both dates are non-empty and isLaterByUnit(start, due, 0) is
         // true; an empty date skips it.
         if(!"".equals(startTime) && !"".equals(dueTime) && DateUtils.isLaterByUnit(startTime, dueTime, 0)){
        	 Toast.makeText(this,R.string.hint_inscorrect, Toast.LENGTH_LONG).show();
        	 return;
         }
	    showProgressHUD("", "modInsurProperty");
	   	// No response class is given; uiSuccess does not read the reply body.
	   	netPost("modInsurProperty", PackagePostData.modInsurProperty(insuranceJson), null);
	}
	
	private void setupVendorDropDown() {
		// requireNonNull throws right away if the layout has no insuranceVendor box.
		vendorAdapter = new DropDownAdapter(Objects.requireNonNull(insuranceVendorBox), VehicleServiceUtils.cachedServiceTypeIds, VehicleServiceUtils.cachedServiceTypeNames);
		insuranceVendorBox.setAdapter(vendorAdapter);
		insuranceVendorBox.setSelectListener(this);
		try {
			// getString throws when the key is missing; the exception is only printed, and
			// fillForm sets the box again afterwards with optString.
			VehicleServiceUtils.setDropDownTextOrHint(insuranceVendorBox, insuranceJson.getString("insuranceVendor"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onEditTextChanged(MyEditText view, String text) {
		// Matches the view by identity against each field; views not listed are ignored. The keys
		// are all literals, so put cannot fail on a null key.
		try {
			if (view.equals(vendorPhoneEdit)) {
				insuranceJson.put("vendorPhone", text);
			} else if (view.equals(policyNoEdit)) {
				insuranceJson.put("policyNo", text);
			} else if (view.equals(serviceStaffEdit)) {
				insuranceJson.put("serviceStaff", text);
			} else if (view.equals(serviceStaffPhoneEdit)) {
				insuranceJson.put("serviceStaffPhone", text);
			} else if (view.equals(policyDetailEdit)) {
				insuranceJson.put("policyDetail", text);
			} else if (view.equals(noteEdit)) {
				insuranceJson.put("note", text);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each optString reads a missing key as empty. JSON that cannot be parsed resets insuranceJson
	 * to empty.
	 */
	public void fillForm(String formValueJson){
		vendorPhoneEdit.requestFocus();
		try {
			// Parsing must come before setupVendorDropDown, which reads insuranceVendor from
			// insuranceJson.
			insuranceJson = new JSONObject(formValueJson);
			if (!corpsLoaded) {
				setupVendorDropDown();
				corpsLoaded = true;
			}
			VehicleServiceUtils.setEditTextOrHint(policyNoEdit, insuranceJson.optString("policyNo"));
			VehicleServiceUtils.setEditTextOrHint(policyDetailEdit, insuranceJson.optString("policyDetail"));
			VehicleServiceUtils.setTextOrHint(startTimeView, insuranceJson.optString("startTime"));
			VehicleServiceUtils.setTextOrHint(dueTimeView, insuranceJson.optString("dueTime"));
			VehicleServiceUtils.setEditTextOrHint(noteEdit, insuranceJson.optString("note"));
			VehicleServiceUtils.setEditTextOrHint(serviceStaffEdit, insuranceJson.optString("serviceStaff"));
			VehicleServiceUtils.setEditTextOrHint(serviceStaffPhoneEdit, insuranceJson.optString("serviceStaffPhone"));
			VehicleServiceUtils.setEditTextOrHint(vendorPhoneEdit, insuranceJson.optString("vendorPhone"));
			VehicleServiceUtils.setDropDownTextOrHint(insuranceVendorBox, insuranceJson.optString("insuranceVendor"));
		} catch (JSONException e) {
			// When parsing fails, the fields keep their layout defaults and the vendor adapter is
			// never built, because corpsLoaded stays false. Later edits go into this empty object.
			insuranceJson = new JSONObject();
			Toast.makeText(this, R.string.underfined_error, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(DropDownBox dropDownBox, int viewId, String text, String value) {
		try {
			if (dropDownBox.equals(insuranceVendorBox)) {
				// Stores the selected value argument, not the shown text.
				insuranceJson.put("insuranceVendor", value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driver_vechile_insur_edit_activity);
		Intent intent = getIntent();
		String formValueJson = intent.getStringExtra("json");
		
		// The title requires MyApplication's current car to be set.
		setTitles(MyApplication.getCurrentCar().getLpnoName());
		setRightBtn(R.string.edit_confrim, new InsurSaveClickListener(this));
		insuranceVendorBox = (DropDownBox) findViewById(R.id.insuranceVendor);
		policyNoEdit = (MyEditText) findViewById(R.id.policyNo);
		// setInputCallback(this) routes every change in this field to onEditTextChanged.
		policyNoEdit.setInputCallback(this);
		policyDetailEdit = (MyEditText) findViewById(R.id.policyDetail);
		policyDetailEdit.setInputCallback(this);
		startTimeView = (TextView) findViewById(R.id.startTime);
		dueTimeView = (TextView) findViewById(R.id.dueTime);
		noteEdit = (MyEditText) findViewById(R.id.note);
		noteEdit.setInputCallback(this);
		serviceStaffEdit = (MyEditText) findViewById(R.id.serviceStaff);
		serviceStaffEdit.setInputCallback(this);
		serviceStaffPhoneEdit = (MyEditText) findViewById(R.id.serviceStaffPhone);
		// Phone input type for the two phone fields.
		serviceStaffPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		serviceStaffPhoneEdit.setInputCallback(this);
		vendorPhoneEdit = (MyEditText) findViewById(R.id.vendorPhone);
		vendorPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		vendorPhoneEdit.setInputCallback(this);
		
		// Start and due dates each get their own picker instance.
		startTimePicker=new DateTimePicker(this,3);
		dueTimePicker=new DateTimePicker(this,3);
		startTimeView.setOnClickListener(new InsurStartTimePickClickListener(this));
		dueTimeView.setOnClickListener(new DueTimePickClickListener(this));
		
		// Called last, once every view has been found, because fillForm writes into all of them.
		fillForm(formValueJson);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		   // Only one request is ever posted from this screen, so any success means the save went
		   // through.
		   Toast.makeText(this, getString(R.string.saveSuccess), Toast.LENGTH_SHORT).show();
		   setResult(RESULT_OK);
		   finish();
			
	}
	
}
