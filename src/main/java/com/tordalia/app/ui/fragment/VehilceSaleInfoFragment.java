/*
 * Read-only page showing a vehicle's sales data. setProperty stores the record, and onCreateView
 * fills the views only if a record is already set. bindData shows trimmed text with no_support for
 * blanks, maps payByLoan to a label, and keeps a JSON copy of the sales part. Both phone views get
 * dial listeners that are given this fragment. gotoEdit sends the JSON to the sales edit activity
 * with request code 2, once bindData has set it.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehiclePropertyBean;
import com.tordalia.app.bean.VehiclePropertyBean.SalesProperty;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.ui.activity.MyVehicleSalesEdit;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.util.JsonUtils;

public class VehilceSaleInfoFragment extends BaseFragment {
	private TextView salerVendorView;
	TextView salerPhoneView;
	private TextView salerStaffView;
	TextView salerStaffPhoneView;
	private TextView saleTimeView;
	private TextView saleContractView;
	private TextView payByLoanView;
	private String editJson;
	private VehiclePropertyBean property;
	private void bindViews(View view){
		salerVendorView = (TextView)view.findViewById(R.id.salerVendor);
		salerPhoneView = (TextView)view.findViewById(R.id.salerPhone);
		// The seller phone and staff phone views are package-private because the dial listeners
		// receive this fragment and read them.
		salerPhoneView.setOnClickListener(new SalePhoneDialClickListener(this));
		salerStaffView = (TextView)view.findViewById(R.id.salerStaff);
		salerStaffPhoneView = (TextView)view.findViewById(R.id.salerStaffPhone);
		salerStaffPhoneView.setOnClickListener(new SaleDialClickListener(this));
		saleTimeView = (TextView)view.findViewById(R.id.saleTime);
		
		saleContractView = (TextView)view.findViewById(R.id.saleContractno);
		payByLoanView = (TextView)view.findViewById(R.id.payByLoan);
		
	}
    /**
     * Both the view and the value must be non-null, because trim is called on the value. A value
     * that is blank after trimming shows no_support; otherwise the trimmed text is shown.
     */
    private void setTextOrDefault(TextView tw ,  String value){
		if ("".equals(value.trim())) {
			tw.setText(getActivity().getString(R.string.no_support));
		}else {
			tw.setText(value.trim());
		}
	}
	public void bindData(){
		// Requires property.detail.salesProperty to be non-null. editJson is set before any view
		// is filled.
		SalesProperty salesProperty = property.detail.salesProperty;
		editJson = JsonUtils.toJson(salesProperty);
		setTextOrDefault(salerVendorView,salesProperty.salerVendor);
		setTextOrDefault(salerPhoneView,salesProperty.salerPhone);
		setTextOrDefault(salerStaffView,salesProperty.salerStaff);
		setTextOrDefault(salerStaffPhoneView,salesProperty.salerStaffPhone);
		setTextOrDefault(saleTimeView,DateUtils.normalizeDate(salesProperty.saleTime));
		
		String pay = salesProperty.payByLoan;
		String[] payIds = getActivity().getResources().getStringArray(R.array.register_vehicle_pay_by_loan);
		// payByLoan is translated by lookupValue, with ratingCodes as the keys and
		// register_vehicle_pay_by_loan as the labels.
		String payVal = VehicleServiceUtils.lookupValue(pay, VehicleServiceUtils.ratingCodes, payIds);
		
		setTextOrDefault(payByLoanView,payVal);
		setTextOrDefault(saleContractView,salesProperty.saleContractNo);
		
	}
	public void setProperty(VehiclePropertyBean property){
		this.property = property;
	}
	@Override
	public void gotoEdit() {
		if (!TextUtils.isEmpty(editJson)) {
			Intent intent = new Intent(getActivity(),
					MyVehicleSalesEdit.class);
			intent.putExtra("json", editJson);
			getActivity().startActivityForResult(intent, 2);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_vehicle_info_sales, null);
		bindViews(view);
		// If no record is set before creation, nothing is bound and gotoEdit stays inactive.
		if(property!=null){
			bindData();
		}
		return view;
	}


}
