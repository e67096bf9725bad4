/*
 * Read-only page showing a vehicle's basic data. setProperty stores the record, and onCreateView
 * fills the views only if a record is already set. bindData shows plain fields as trimmed text,
 * with no_support for blanks. It turns coded fields into labels by pairing a VehicleServiceUtils
 * code array with a resource array, formats the engine size and the distance, and keeps a JSON
 * copy of the basic part. gotoEdit sends that JSON to the basic edit activity with request code 1,
 * and only after bindData has set it.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehiclePropertyBean;
import com.tordalia.app.bean.VehiclePropertyBean.BasicProperty;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.ui.activity.MyVehcileBasicEdit;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.util.JsonUtils;

public class VehilceBaseInfoFragment extends BaseFragment{
	private TextView plateNoView;
	private TextView idNameView;
	private TextView brandView;
	private TextView productView;
	private TextView styleView;
	private TextView colorView;
	private TextView engineView;
	private TextView transmissionView;
	private TextView fuelView;
	private TextView emissionView;
	private TextView vehicleTypeView;
	private TextView ownerNameView;
	TextView ownerPhoneView;
	private TextView produceTimeView;
	private TextView serviceTypeView;
	private TextView registTimeView;
	private TextView registAgencyView;
	private TextView distanceView;
	private TextView vinView;
	private ImageView imageView;
	private String editJson;
	private VehiclePropertyBean property;
	
	private void bindViews(View view){
		plateNoView = (TextView)view.findViewById(R.id.licensePlateNo);
		idNameView = (TextView)view.findViewById(R.id.idName);
		brandView = (TextView)view.findViewById(R.id.brandName);
		productView = (TextView)view.findViewById(R.id.productName);
		styleView = (TextView)view.findViewById(R.id.styleName);
		colorView = (TextView)view.findViewById(R.id.color);
		engineView = (TextView)view.findViewById(R.id.engineDisplacement);
		transmissionView = (TextView)view.findViewById(R.id.transmissionType);
		fuelView = (TextView)view.findViewById(R.id.fuelType);
		emissionView = (TextView)view.findViewById(R.id.emissionStd);
		vehicleTypeView = (TextView)view.findViewById(R.id.vehicleType);
		ownerNameView = (TextView)view.findViewById(R.id.ownerName);
		ownerPhoneView = (TextView)view.findViewById(R.id.ownerTelephone);
		// The dial listener is given this fragment and reads ownerPhoneView, which is
		// package-private.
		ownerPhoneView.setOnClickListener(new BaseInfoDialClickListener(this));
		produceTimeView = (TextView)view.findViewById(R.id.produceTime);
		serviceTypeView = (TextView)view.findViewById(R.id.serviceType);
		registTimeView = (TextView)view.findViewById(R.id.registTime);
		registAgencyView = (TextView)view.findViewById(R.id.registAgency);
		distanceView = (TextView)view.findViewById(R.id.displayDistance);
		vinView = (TextView)view.findViewById(R.id.vin);
		imageView = (ImageView) view.findViewById(R.id.scan_button);
		// The layout's scan button is hidden, since this page only displays data.
		imageView.setVisibility(View.GONE);
	}
	/**
	 * There is no null check on the view here. Both the view and the value must be non-null. A
	 * value that is blank after trimming shows no_support; otherwise the trimmed text is shown.
	 */
	private void setTextOrDefault(TextView tw ,  String value){
		if ("".equals(value.trim())) {
			tw.setText(getActivity().getString(R.string.no_support));
		}else {
			tw.setText(value.trim());
		}
	}
	/**
	 * Adds a litre suffix unless a T appears after the first character. For example, "1.6" shows
	 * "1.6 L" and "1.8T" stays "1.8T". A T at index 0 does not count, so "T2" becomes "T2 L". A
	 * blank value shows no_support.
	 */
	private void setEngineText(TextView tw ,  String value){
		if ("".equals(value.trim())) {
			tw.setText(getActivity().getString(R.string.no_support));
		}else if (value.trim().indexOf("T")>0) {
			tw.setText(new StringBuilder(value.trim()).toString());
		}else{
			tw.setText(new StringBuilder(value.trim()).append(" L").toString());
		}
	}
	public void bindData(){
		BasicProperty basicProperty = property.detail.basicProperty;
		// editJson is set only here, and gotoEdit checks it before opening the editor.
		editJson = JsonUtils.toJson(basicProperty);
		String plateNo= basicProperty.licensePlateNo;
		String idName= basicProperty.idName;
		
		// The plate is set without the no_support fallback, so a blank plate shows as blank.
		plateNoView.setText(plateNo);
		setTextOrDefault(idNameView ,idName);
		setTextOrDefault(brandView ,basicProperty.brandName);
		setTextOrDefault(productView ,basicProperty.productName);
		setTextOrDefault(styleView ,basicProperty.styleName);
		setTextOrDefault(colorView ,basicProperty.color);
		setEngineText(engineView ,basicProperty.engineDisplacement);
		
		String transmission = basicProperty.transmissionType;
		String[] transIds = getActivity().getResources().getStringArray(R.array.register_vehicle_transmission_cons);
		// Each coded field pairs a code array with a label array. Transmission uses modeCodes,
		// fuel uses statusCodes, emission uses typeCodes, and vehicle type uses categoryCodes.
		String transmissionVal = VehicleServiceUtils.lookupValue(transmission, VehicleServiceUtils.modeCodes, transIds);
		setTextOrDefault(transmissionView , transmissionVal);
		
		String fuel = basicProperty.fuelType;
		String[] fuelIds = getActivity().getResources().getStringArray(R.array.register_vehicle_fuel_type_cons);
		String fuelVal = VehicleServiceUtils.lookupValue(fuel, VehicleServiceUtils.statusCodes, fuelIds);
		
		setTextOrDefault(fuelView ,fuelVal );
		
		String emission = basicProperty.emissionStd;
		String[] emissIds = getActivity().getResources().getStringArray(R.array.register_exhaust_emissions);
		String emissionVal = VehicleServiceUtils.lookupValue(emission, VehicleServiceUtils.typeCodes, emissIds);
		setTextOrDefault(emissionView ,emissionVal );
		
		setTextOrDefault(produceTimeView ,DateUtils.normalizeDate(basicProperty.produceTime));
		
		String vehicleType = basicProperty.vehicleType;
		String[] vehicleIds = getActivity().getResources().getStringArray(R.array.register_vehicle_category_cons);
		String vehicleTypeVal = VehicleServiceUtils.lookupValue(vehicleType, VehicleServiceUtils.categoryCodes, vehicleIds);
		
		setTextOrDefault(vehicleTypeView, vehicleTypeVal);
		setTextOrDefault(ownerNameView ,basicProperty.ownerName);
		setTextOrDefault(ownerPhoneView ,basicProperty.ownerTelephone);
		setTextOrDefault(registTimeView ,DateUtils.normalizeDate(basicProperty.registTime));
		setTextOrDefault(registAgencyView ,basicProperty.registAgency);
		// String.valueOf is followed by a space and the kilometre unit, so this text is never
		// blank and no_support never shows. For example, 12000 shows "12000 公里".
		setTextOrDefault(distanceView ,new StringBuilder(String.valueOf(basicProperty.displayDistance)).append(" "+"公里").toString());

		setTextOrDefault(vinView ,basicProperty.vin);
		
		// The service-type names and ids are fetched from the activity each time bindData runs,
		// not from the cached arrays that the insurance page uses.
		String[] serviceTypeNames =VehicleServiceUtils.getServiceTypeNames(getActivity());
		String[] serviceTypeIds =VehicleServiceUtils.getServiceTypeIds(getActivity());
		String serviceType = VehicleServiceUtils.lookupValue(basicProperty.serviceType, serviceTypeIds, serviceTypeNames);
		setTextOrDefault(serviceTypeView, serviceType);
	}
	
	public void setProperty(VehiclePropertyBean property){
		this.property = property;
	}
	@Override
	public void gotoEdit() {
		if (!TextUtils.isEmpty(editJson)) {
			Intent intent = new Intent(getActivity(), MyVehcileBasicEdit.class);
			intent.putExtra("json", editJson);
			getActivity().startActivityForResult(intent, 1);
		} 
	}
	public VehilceBaseInfoFragment() {
		super();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_vehicle_info_basic, null);
		bindViews(view);
		// Without a record set before creation, the views stay empty and editJson stays null.
		if(property!=null){
			bindData();
		}
		return view;
	}


}
