/*
 * Form page for registering a vehicle. Text fields and pickers opened from onClick collect the
 * plate, brand, model, purchase date, colour and other choices. submitVehicle checks these in a
 * fixed order and then posts an addVehicle request. The host activity is cast to UserProfile and
 * supplies account values for that request. On a successful addVehicle reply, uiSuccess moves the
 * shared pager to page 2, stores the returned object id and plate on the profile, and sends an
 * initVehicleServiceDef request. A barcode scan result comes back through onActivityResult and is
 * placed in the VIN field.
 */
package com.tordalia.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.bean.RegisterBean;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.AppHelpActivity;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.dialog.BrandDialog;
import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.dialog.ChoiceListDialog;
import com.tordalia.app.ui.dialog.RangeChoiceDialog;
import com.tordalia.app.ui.dialog.SeriesDialog;
import com.tordalia.app.ui.dialog.SingleOptionDialog;
import com.tordalia.app.ui.dialog.StringPickDialog;
import com.tordalia.app.ui.dialog.VehicleStyleDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.app.utils.UserProfile;
import com.tordalia.oxygen.picker.DateTimePicker;
import com.google.zxing.client.android.CaptureActivity;

public class VehicleInfoFragment extends BaseFragment implements
		OnClickListener{
	private ViewPager viewPager;
	private EditText plateNoEdit;
	EditText vehicleTypeEdit; 
	private EditText ownerNameEdit;
	EditText vinEdit;
	EditText vendorEdit;
	EditText seriesEdit;
	EditText colorEdit;
	EditText purchaseDateEdit;
	EditText priceEdit;
	private LinearLayout scanButtonLayout;
	private LinearLayout helpLayout;
	private BrandDialog vehicleTypeDialog;
	private ChoiceListDialog colorDialog;
	private RangeChoiceDialog vendorDialog;
	SeriesDialog plateDialog;
	/**
	 * submitVehicle treats a null or empty value here as a missing brand. onClick also requires it
	 * before it opens the vendor or series dialogs.
	 */
	String brandId;
	VehicleStyleDialog seriesDialog;
	/**
	 * submitVehicle requires this to be non-empty. The series dialog and the purchase-date flow in
	 * onClick also check it first.
	 */
	String modelId;
	EditText mileageEdit;
	String appKey =VehicleServiceUtils.prefixL;
	String ownerType;
	UserProfile userInfo;
	String serviceStaffPhone;
	String serviceStaff;
	String vehicleModelCode;
	String engineNo;
	String seriesId;
	String vendorId;
	String colorId;
	private Button submitButton;
	private Button skipButton;
	
	public static VehicleInfoFragment newInstance() {
		VehicleInfoFragment fragment = new VehicleInfoFragment();
		return fragment;
	}

	public VehicleInfoFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_vehicle_info, container, false);
		plateNoEdit = (EditText) v.findViewById(R.id.plate_no);
		vehicleTypeEdit =  (EditText) v.findViewById(R.id.vehicle_type);
		vehicleTypeEdit.setOnClickListener(this);
		// vendorEdit is bound to the vehicle_series view and seriesEdit to the vehicle_style view.
		// onClick follows these bindings, not the field names.
		vendorEdit = (EditText) v.findViewById(R.id.vehicle_series);
		vendorEdit.setOnClickListener(this);
		seriesEdit = (EditText) v.findViewById(R.id.vehicle_style);
		seriesEdit.setOnClickListener(this);
		ownerNameEdit = (EditText) v.findViewById(R.id.owner_name);
		vinEdit = (EditText) v.findViewById(R.id.vin);
		purchaseDateEdit = (EditText) v.findViewById(R.id.purchase_date);
		purchaseDateEdit.setOnClickListener(this);
		priceEdit = (EditText) v.findViewById(R.id.price);
		priceEdit.setOnClickListener(this);
		colorEdit = (EditText) v.findViewById(R.id.vehicle_color);
		colorEdit.setOnClickListener(this);
		scanButtonLayout = (LinearLayout) v.findViewById(R.id.scan_button);
		scanButtonLayout.setOnClickListener(this);
		helpLayout = (LinearLayout) v.findViewById(R.id.help_layout);
		helpLayout.setOnClickListener(this);
		mileageEdit = (EditText) v.findViewById(R.id.mileage);
		mileageEdit.setOnClickListener(this);
		submitButton = (Button) v.findViewById(R.id.submit);
		skipButton = (Button) v.findViewById(R.id.skip);
		// The pager is looked up in the host activity's view tree, so this fragment must be
		// attached to an activity whose layout contains R.id.pager.
		viewPager = (ViewPager)getActivity().findViewById(R.id.pager);
	    return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This cast throws ClassCastException unless the host activity is a UserProfile.
		userInfo = (UserProfile) getActivity();
		serviceStaff = userInfo.getPassword();
		serviceStaffPhone = userInfo.getToken();
		
		// Focus is requested through post, so it runs after the current layout pass and not while
		// the views are still being set up.
		vinEdit.post(new Runnable() {
			@Override
			public void run() {
				vinEdit.requestFocus();
			}
		});
		
		// The brand dialog is built here, before any click can arrive, so onClick can show it
		// without checking for null.
		ensureVehicleTypeDialog();
		
		skipButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submitVehicle();
			}
		});
	}

	/**
	 * Checks run in this order and stop at the first failure, each with its own toast: plate text,
	 * brandId, modelId, purchase date text, colorId, seriesId. For example, with a plate and a
	 * brand but no model, only the choose_model toast appears and nothing is posted.
	 */
	final void submitVehicle() {
		if (TextUtils.isEmpty(plateNoEdit.getText().toString())) {
			Toast.makeText(
					getActivity(),
					getActivity().getString(R.string.platenumber)+"!",
					Toast.LENGTH_LONG).show();
		}else if (TextUtils.isEmpty(brandId)) {
			Toast.makeText(getActivity(), R.string.choose_brand	, Toast.LENGTH_LONG).show();
		}else if (TextUtils.isEmpty(modelId)) {
			Toast.makeText( getActivity(), R.string.choose_model,Toast.LENGTH_LONG).show();
		} else if(TextUtils.isEmpty(purchaseDateEdit.getText().toString())) {
			Toast.makeText(getActivity(), R.string.choose_purchase_time,Toast.LENGTH_LONG).show();
		}else if (TextUtils.isEmpty(colorId)) {
			Toast.makeText(getActivity(), R.string.please_enter_vehicle_color,Toast.LENGTH_LONG).show();
		}  else if(TextUtils.isEmpty(seriesId)){
			Toast.makeText(getActivity(), R.string.choose_plate	,Toast.LENGTH_LONG).show();
		}else {
			// The VIN is optional. When it is blank after trimming, both checks are skipped. When
			// it is present, it must pass isValidVin and then be exactly 17 characters, so a
			// 16-character value that passes isValidVin is still rejected by the length check.
			if (!TextUtils.isEmpty(vinEdit.getText().toString().trim())) {
				if (!StringUtils2.isValidVin(vinEdit.getText().toString().trim())) {
					Toast.makeText(getActivity(), getResources().getString(R.string.vin_input), Toast.LENGTH_LONG).show();
					return;
				} else if (vinEdit.getText().toString().trim().length()!=17) {
					Toast.makeText(getActivity(), getResources().getString(R.string.vin_lengh), Toast.LENGTH_LONG).show();
					return;
				}
			}
			// A blank mileage stops here with a toast. Only a non-blank mileage reaches the
			// network call.
			if(TextUtils.isEmpty(mileageEdit.getText().toString().trim())) {
				showToast(getResources().getString(R.string.moder_miles));
			} else {
				// The HUD and the post share the tag addVehicle. uiSuccess compares
				// message.threadName against this tag to recognise the reply.
				showProgressHUD("", "addVehicle");
				netPost("addVehicle", PackagePostData.addVehicle(plateNoEdit.getText().toString(), brandId, ownerNameEdit.getText().toString(), 
						vinEdit.getText().toString(), modelId, seriesId, userInfo.getAvatar(), engineNo, vehicleModelCode, userInfo.getUsername(), vendorId,
						DateUtils.normalizeDate(purchaseDateEdit.getText().toString()), colorId, mileageEdit.getText().toString()),
						RegisterBean.class);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Request code 100 matches the scanner launch in onClick. A result that is not RESULT_OK
		// leaves the VIN field unchanged.
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
			    String vinCode = intent.getStringExtra("SCAN_RESULT"); //条形码值 
			    vinEdit.setText(vinCode);
			}
		}
	}
	
	/**
	 * Creates the brand dialog only once. Later calls keep the existing instance and its listener.
	 */
	private void ensureVehicleTypeDialog() {
		if (vehicleTypeDialog == null) {
			vehicleTypeDialog = new BrandDialog(getActivity(), 0);
			vehicleTypeDialog.setSelectable(false);
			vehicleTypeDialog.setListener(new BrandSelectCallback(this));
		}
	}

	/**
	 * Each of the codes "0" to "3" has its own status string. Any other value, including null,
	 * falls through to status 4.
	 */
	public int getStatusTextRes(String staus) {
		if("0".equals(staus)) {
        	return R.string.register_vehicle_status_0;
        }else if("1".equals(staus)) {
        	return R.string.register_vehicle_status_1;
        }else if("2".equals(staus)) {
        	return R.string.register_vehicle_status_2;
        }else if("3".equals(staus)) {
        	return R.string.register_vehicle_status_3;
        }else{
        	return R.string.register_vehicle_status_4;
        }
	}
	/**
	 * uiSuccess calls this right after setPhone has stored the new object id. This method sends
	 * getPhone as the first argument.
	 */
	public void requestServiceDef() {
		netPost("initVehicleServiceDef",PackagePostData.initVehicleServiceDef(userInfo.getPhone(),"",userInfo.getAvatar()),RegisterBean.class);
	}
	
	/**
	 * The views are looked up inside the CenterDialog, so its layout must contain editText,
	 * privacyCheckBox, privacy, negativeButton and positiveButton. Each of the checkbox, cancel
	 * and confirm handlers is given this fragment.
	 */
	public void showPrivacyDialog() {
		final CenterDialog privacyDialog = new CenterDialog(getActivity());
		final MyEditText editText = (MyEditText)privacyDialog.findViewById(R.id.editText);
		CheckBox privacyCheckBox = (CheckBox)privacyDialog.findViewById(R.id.privacyCheckBox);
		TextView privacyTextView = (TextView)privacyDialog.findViewById(R.id.privacy);
		
		editText.setHintRes(R.string.please_input_phone_number);
		editText.setDigitsOnly();
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		editText.applyInputFilter();
		
		privacyCheckBox.setOnCheckedChangeListener(new VehicleFlagCheckListener(this,privacyTextView));
		
		Button cancelButton = (Button)privacyDialog.findViewById(R.id.negativeButton);
		cancelButton.setOnClickListener(new DismissDialogClickListener(this,privacyDialog));
		
		Button confirmButton = (Button)privacyDialog.findViewById(R.id.positiveButton);
		confirmButton.setOnClickListener(new ConfirmInputClickListener(this,editText,privacyDialog));
		privacyDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Two separate if-chains run on every click. The first handles the type and vendor fields.
		// The second is still evaluated afterwards, and none of its branches match those two
		// views.
		if (v.equals(vehicleTypeEdit)) {
			vehicleTypeDialog.show();
		} else if (v.equals(vendorEdit)) {
			// Without brandId, only a toast appears. The dialog is created with the brandId
			// current at its first opening and is then reused as it is.
			if (brandId != null         ) {
				if (plateDialog == null) {
					plateDialog = new SeriesDialog(getActivity(),brandId);
					plateDialog.setListener(new VehicleChoiceCallback(this));
				}
				plateDialog.show();
			}else {
				Toast.makeText(getActivity(), R.string.choose_bland, Toast.LENGTH_SHORT).show();
			}
		} 
			// This dialog needs both brandId and modelId. Like the vendor dialog, it is built once
			// with the first modelId and then reused.
			if (v.equals(seriesEdit)) {

				if (StringUtils2.isEmpty(brandId)) {
					Toast.makeText(getActivity(), R.string.choose_bland,
							Toast.LENGTH_SHORT).show();
					return;
				} else if (StringUtils2.isEmpty(modelId)) {
					Toast.makeText(getActivity(), R.string.choose_platetag,
							Toast.LENGTH_SHORT).show();
					return;
				}

				if (seriesDialog == null) {
					seriesDialog = new VehicleStyleDialog(getActivity(),
							 modelId);
					seriesDialog.setListener(new VehicleItemCallback(this));
				}
				seriesDialog.show();
			}else if(v.getId() == purchaseDateEdit.getId()){
				if (TextUtils.isEmpty( modelId)){
					Toast.makeText(getActivity(), getString(R.string.choose_model),Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(ownerType)){
					SingleOptionDialog stringChoiceDialog = new SingleOptionDialog(getActivity(), getActivity().getString(R.string.choose_master_type));
					stringChoiceDialog.setListener(new ReloadOptionCallback(this));
					stringChoiceDialog.show();
				}else if(!("1".equals(ownerType))){
				StringPickDialog dialog = new StringPickDialog(getActivity(),ownerType);
				dialog.setListener(new TextUpdateCallback(this));
				dialog.show();
				}
			}
			else if (v.equals(colorEdit)) {
				if ( colorDialog == null) {
					colorDialog = new ChoiceListDialog(getActivity(),getActivity().getString(R.string.change_color));
					colorDialog.setListener(new OptionTextCallback(this));
				}
				colorDialog.show();
			} else if (v.equals(helpLayout)) {
				
				Intent intent =new Intent(getActivity(), AppHelpActivity.class);
				intent.putExtra("requested_page_key", "1");
				startActivity(intent);

			} else if (v.equals(scanButtonLayout)) {
				
				// Starts the scanner with request code 100, which onActivityResult handles.
				startActivityForResult(new Intent(getActivity(), CaptureActivity.class),100);
				
			} else if (v.equals(priceEdit)) {
				// The price field opens the emission-standards range dialog only while vendorId is
				// empty. Once vendorId is set, tapping the field does nothing.
				if (StringUtils.isEmpty(vendorId)) {
					if (vendorDialog == null) {
						vendorDialog = new RangeChoiceDialog(getActivity(),getActivity().getString(R.string.effluent_standards));
						vendorDialog.setListener(new OptionValueCallback(this));
					}
					vendorDialog.show();
				} 
			} else if (v.equals(mileageEdit)) {
				// Tapping the mileage field opens a date-time picker, and its result goes to
				// FutureDateCheckCallback.
				new DateTimePicker(getActivity(), 0).showDialog(new FutureDateCheckCallback(this));
			}
	}

	@Override
	public void uiError(OFNetMessage message) {
		Toast.makeText(getActivity(), message.responsebean.resultNote, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void uiSuccess(OFNetMessage message) {
		final RegisterBean responsebean = (RegisterBean) message.responsebean;
		// A result of 0 is the only success value. Any other result shows resultNote, whatever
		// request it answers.
		if(responsebean.result == 0) {
			// A successful reply under any other thread name, such as initVehicleServiceDef, gets
			// no handling here.
			if("addVehicle".equals(message.threadName)) {
				Toast.makeText(getActivity(), R.string.add_vehicle_success, Toast.LENGTH_SHORT).show();
				viewPager.setCurrentItem(2);
				hideKeyboard();
				userInfo.setPhone(responsebean.detail.objId);
				userInfo.setAddress(plateNoEdit.getText().toString());
				// This runs after the profile is updated, so the pager's adapter re-queries its
				// pages with the new id and plate already stored.
				viewPager.getAdapter().notifyDataSetChanged();
				requestServiceDef();
			}
		}else {
			Toast.makeText(getActivity(), responsebean.resultNote, Toast.LENGTH_SHORT).show();
		}
	}
}
