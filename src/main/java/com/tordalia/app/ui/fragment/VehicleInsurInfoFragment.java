/*
 * Read-only insurance page for one vehicle. setProperty stores the vehicle record, and
 * onCreateView binds the views and fills them only if a record is already set. bindData turns
 * coded fields into display text using VehicleServiceUtils.lookupValue and resource arrays, shows
 * the no_support text for blank values, and keeps a JSON copy of the insurance part. gotoEdit
 * passes that JSON to the edit activity with request code 3, and does nothing until bindData has
 * run.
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
import com.tordalia.app.bean.VehiclePropertyBean.InsurProperty;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.ui.activity.MyVehicleInsurEdit;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.util.JsonUtils;

public class VehicleInsurInfoFragment extends BaseFragment {
	private TextView statusView;
	private TextView vendorView;
	private TextView vendorPhoneView;
	private TextView policyNoView;
	private TextView startTimeView;
	private TextView dueTimeView;
	private TextView serviceStaffView;
	TextView serviceStaffPhoneView;
    private TextView policyDetailView;
	private TextView noteView;
	private VehiclePropertyBean property;
	private String editJson;
	private void bindViews(View view){
		statusView = (TextView)view.findViewById(R.id.status);
		vendorView = (TextView)view.findViewById(R.id.vendor);
		vendorPhoneView = (TextView)view.findViewById(R.id.vendor_phone);
		policyNoView = (TextView)view.findViewById(R.id.policy_no);
		startTimeView = (TextView)view.findViewById(R.id.start_time);
		dueTimeView = (TextView)view.findViewById(R.id.due_time);
		
		serviceStaffView = (TextView)view.findViewById(R.id.service_staff);
		serviceStaffPhoneView = (TextView)view.findViewById(R.id.service_staff_phone);
		// The dial listener is given this fragment and reads serviceStaffPhoneView, which is why
		// that field is package-private.
		serviceStaffPhoneView.setOnClickListener(new InsurDialClickListener(this));
		policyDetailView = (TextView)view.findViewById(R.id.insure_detail);
		noteView = (TextView)view.findViewById(R.id.note);
		
	}
    /**
     * A null view is skipped. A value that is blank after trimming shows the no_support string;
     * otherwise the trimmed value is shown, so "  abc " becomes "abc". The value must not be null,
     * because trim is called on it.
     */
    private void setTextOrDefault(TextView tw ,  String value){
    	if (tw != null) {
			if ("".equals(value.trim())) {
				tw.setText(getActivity().getString(R.string.no_support));
			}else {
				tw.setText(value.trim());
			}
		}
    }
	public void bindData(){
		// Requires property.detail.insurProperty to be non-null.
		InsurProperty insurProperty = property.detail.insurProperty;
		editJson = JsonUtils.toJson(insurProperty);
		String[] stausIds =getActivity().getResources().getStringArray(R.array.register_insurance_cons); 
		// isCurrent is translated by lookupValue, with gradeCodes as the keys and
		// register_insurance_cons as the labels.
		String status = VehicleServiceUtils.lookupValue(insurProperty.isCurrent, VehicleServiceUtils.gradeCodes, stausIds);
		
		setTextOrDefault(statusView, status);
		setTextOrDefault(policyNoView, insurProperty.policyNo);
		setTextOrDefault(policyDetailView, insurProperty.policyDetail);
		setTextOrDefault(startTimeView, DateUtils.normalizeDate(insurProperty.startTime));
		setTextOrDefault(dueTimeView, DateUtils.normalizeDate(insurProperty.dueTime));
		setTextOrDefault(noteView, insurProperty.note);
		setTextOrDefault(serviceStaffView, insurProperty.serviceStaff);
		setTextOrDefault(serviceStaffPhoneView, insurProperty.serviceStaffPhone);
		setTextOrDefault(vendorPhoneView, insurProperty.vendorPhone);
		
		// The vendor name comes from the cached service-type id and name arrays, not from a
		// resource array.
		String vendor = VehicleServiceUtils.lookupValue(insurProperty.insuranceVendor,  VehicleServiceUtils.cachedServiceTypeIds,VehicleServiceUtils.cachedServiceTypeNames);
		setTextOrDefault(vendorView, vendor);
	}
	public void setProperty(VehiclePropertyBean property){
		this.property = property;
	}
	@Override
	public void gotoEdit() {
		if (!TextUtils.isEmpty(editJson)) {
			Intent intent = new Intent(getActivity(),
					MyVehicleInsurEdit.class);
			intent.putExtra("json", editJson);
			getActivity().startActivityForResult(intent, 3);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_vehicle_info_insur, null);
		bindViews(view);
		// If setProperty has not been called before the view is created, the views stay empty and
		// editJson stays null, so gotoEdit does nothing.
		if(property!=null){
			bindData();
		}
		return view;
	}


}
