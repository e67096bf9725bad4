/*
 * Edit form for a vehicle's sales record, received as a JSON string in the "json" intent extra.
 * onCreate finds the fields and builds the pay-by-loan drop-down, then fillForm parses the record
 * into salesJson and fills each field. Text edits and the drop-down choice are written back into
 * salesJson by key. submitSalesEdit checks that the two required fields are filled and then posts
 * that object. Any success reply shows a toast, sets RESULT_OK and closes the screen.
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
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVehicleSalesEdit extends BaseActivtiy implements DropDownBoxSelectListener, DropDownListener {
    private MyEditText      salerVendorEdit,salerPhoneEdit;
    private MyEditText      salerStaffEdit,salerStaffPhoneEdit;
    /**
     * A plain TextView opened through datePicker; onEditTextChanged does not write it.
     */
    TextView                saleTimeView;
    private MyEditText      contractNoEdit;
    private DropDownBox     payByLoanBox;
    
    JSONObject              salesJson;
    DateTimePicker          datePicker;
    String                  today;
    
    /**
     * Only saler vendor and contract number are required. Phone, staff and date are not checked,
     * and the check reads the views while the post sends salesJson.
     */
    final void submitSalesEdit(){
        if(StringUtils.isEmpty(salerVendorEdit.getInputText().toString())){
        	Toast.makeText(this,getString(R.string.hint_salervendor), Toast.LENGTH_LONG).show();
        	return;
        }
        if(StringUtils.isEmpty(contractNoEdit.getInputText().toString())){
        	Toast.makeText(this,getString(R.string.hint_contractno), Toast.LENGTH_LONG).show();
        	return;
        }
        showProgressHUD("", "modSalesProperty");
      	// No response class is given; uiSuccess ignores the reply body.
      	netPost("modSalesProperty", PackagePostData.modSalesProperty(salesJson), null);
    }
    @Override
    public void onEditTextChanged(MyEditText view, String text) {
        try {
            // Each field maps to its own key; contractNoEdit stores under "saleContractNo". Views
            // not listed are ignored.
            if (view.equals(salerVendorEdit)) {
                salesJson.put("salerVendor", text);
            } else if (view.equals(salerPhoneEdit)) {
                salesJson.put("salerPhone", text);
            } else if (view.equals(salerStaffEdit)) {
                salesJson.put("salerStaff", text);
            } else if (view.equals(salerStaffPhoneEdit)) {
                salesJson.put("salerStaffPhone", text);
            } else if (view.equals(contractNoEdit)) {
                salesJson.put("saleContractNo", text);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each optString reads a missing key as empty. The catch swaps in an empty object only when
     * the record cannot be parsed.
     */
    public void fillForm(String formValueJson) {
        salerVendorEdit.requestFocus();
        try {
            // payByLoanBox already has its adapter from onCreate, so setDropDownTextOrHint below
            // can match the stored value against the choices.
            salesJson = new JSONObject(formValueJson);
            VehicleServiceUtils.setEditTextOrHint(salerVendorEdit, salesJson.optString("salerVendor"));
            VehicleServiceUtils.setEditTextOrHint(salerPhoneEdit, salesJson.optString("salerPhone"));
            VehicleServiceUtils.setEditTextOrHint(salerStaffEdit, salesJson.optString("salerStaff"));
            VehicleServiceUtils.setEditTextOrHint(salerStaffPhoneEdit, salesJson.optString("salerStaffPhone"));
            VehicleServiceUtils.setTextOrHint(saleTimeView, salesJson.optString("saleTime"));
            VehicleServiceUtils.setDropDownTextOrHint(payByLoanBox, salesJson.optString("payByLoan"));
            VehicleServiceUtils.setEditTextOrHint(contractNoEdit, salesJson.optString("saleContractNo"));
            
        } catch (JSONException e) {
            // When parsing fails, the fields keep their layout defaults, and later edits go into
            // this empty object.
            salesJson = new JSONObject();
            Toast.makeText(this, R.string.underfined_error, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(DropDownBox dropDownBox, int viewId, String text, String value) {
        try {
            if (dropDownBox.equals(payByLoanBox)) {
                // Stores the selected value argument, not the shown label.
                salesJson.put("payByLoan", value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_vechile_sales_edit_activity);
        Intent intent = getIntent();
        String formValueJson = intent.getStringExtra("json");

        // The title requires MyApplication's current car to be set.
        setTitles(MyApplication.getCurrentCar().getLpnoName());
        setRightBtn(R.string.edit_confrim, new SalesSaveClickListener(this));
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is passed to formatDay exactly as Calendar returns it.
        today = DateUtils.formatDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));

        salerVendorEdit = (MyEditText) findViewById(R.id.salerVendor);
        salerVendorEdit.setInputCallback(this);
        salerPhoneEdit = (MyEditText) findViewById(R.id.salerPhone);
        salerPhoneEdit.setInputCallback(this);
        salerPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        salerStaffEdit = (MyEditText) findViewById(R.id.salerStaff);
        salerStaffEdit.setInputCallback(this);
        salerStaffPhoneEdit = (MyEditText) findViewById(R.id.salerStaffPhone);
        salerStaffPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        salerStaffPhoneEdit.setInputCallback(this);
        saleTimeView = (TextView) findViewById(R.id.saleTime);
        contractNoEdit = (MyEditText) findViewById(R.id.saleContractNo);
        contractNoEdit.setInputCallback(this);
        payByLoanBox = (DropDownBox) findViewById(R.id.payByLoan);

        String[] ratings = getResources().getStringArray(R.array.vehicle__paybyloan_value);
        // ratingCodes and the resource strings are paired index by index as values and labels;
        // requireNonNull throws if the box is not in the layout.
        DropDownAdapter adapter = new DropDownAdapter(Objects.requireNonNull(payByLoanBox), VehicleServiceUtils.ratingCodes, ratings);
        payByLoanBox.setAdapter(adapter);
        payByLoanBox.setSelectListener(this);

        datePicker = new DateTimePicker(this, 3);
        saleTimeView.setOnClickListener(new SaleTimePickClickListener(this));
        // Runs after the views and the adapter are set up, because it writes into them.
        fillForm(formValueJson);
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        Toast.makeText(this, getString(R.string.saveSuccess), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();

    }

}
