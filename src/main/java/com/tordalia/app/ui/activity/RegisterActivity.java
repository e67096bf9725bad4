/*
 * Hosts a multi-page registration flow in a CustomViewPager with swiping disabled; pages change
 * only through the attached touch and page-change listeners. The activity also serves as the
 * UserProfile for its pages. Its accessors read and write its own fields, but several of them
 * store into a field with a different name: setPassword writes userName, which getPassword and
 * getLoginName both return. uiSuccess handles a registration response by storing the RegisterBean
 * and its VIN.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.RegisterBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.fragment.BindingVehicleFragment;
import com.tordalia.app.ui.fragment.RegisterFragment;
import com.tordalia.app.ui.fragment.VehicleInfoFragment;
import com.tordalia.app.ui.widget.CustomViewPager;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.app.utils.UserProfile;

@Deprecated
public class RegisterActivity extends BaseActivtiy implements UserProfile {

	/**
	 * Static, so the value outlives the activity and is shared by every instance. onCreate
	 * overwrites it only when a non-empty login extra is present, and getCity returns it.
	 */
	public static String	loginAccount		= "";
	public static String	loginActivityName 	= "LoginActivity";
	String vin;
	String plate;
	CustomViewPager pager;
	RegisterPagerAdapter    pagerAdapter;
	int pageIndex = 0;
    RegisterBean registerData;
    RegisterFragment registerFragment;
    VehicleInfoFragment vehicleInfoFragment;
    BindingVehicleFragment bindingFragment;

	String vehicleCode;
	String userName;
	String password;
	String authCode;
	String phone;

	@Override
	public String getUsername() {
		// When no code has been set, the current car store's userName is copied in once and
		// returned from then on.
		if(StringUtils2.isEmpty(this.vehicleCode)){
            this.vehicleCode = MyApplication.getCarInfoStore().userName;
        }
		return this.vehicleCode;
	}

	public void setRegisterData(RegisterBean data) {
		this.registerData = data;
	}

	@Override
	public void setUsername(String username) {
		this.vehicleCode = username;
	}

	@Override
	public String getPassword() {
		StringUtils2.isEmpty(this.userName);
		return this.userName;
	}

	@Override
	public void setPassword(String password) {
		this.userName = password;
	}

	@Override
	public String getToken() {
		StringUtils2.isEmpty(this.password);
		return this.password;
	}

	@Override
	public void setToken(String token) {
		this.password = token;
	}

	@Override
	public String getPhone() {
		StringUtils2.isEmpty(this.authCode);
		return this.authCode;
	}

	@Override
	public void setPhone(String phone) {
		this.authCode = phone;
	}

	@Override
	public String getAvatar() {
		StringUtils2.isEmpty(this.phone);
		return this.phone;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public String getAddress() {
		// Returns the VIN, not the value passed to setAddress; getRegion returns that value
		// instead.
		return this.vin;
	}

	@Override
	public void setAddress(String plate) {
		this.plate = plate;

	}

	@Override
	public String getCity() {
		return loginAccount;
	}

	@Override
	public String getRegion() {
		return this.plate;
	}

	@Override
	public String getLoginName() {
		return this.userName;
	}

	@Override
	public String getVin() {
		return this.vin;
	}

	@Override
	public String getHintText() {
		// Formats the binding hint with the plate stored by setAddress.
		return getString(R.string.binding_vehicle_hint, this.plate);
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		setTitles(R.string.tab_head_register);
		mActionBar.refreshCarList();

		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			// getInt yields 0 when the pagerItem extra is absent, which opens the first page.
			pageIndex = b.getInt("pagerItem");
			if(!StringUtils2.isEmpty(b.getString("login"))){
				loginAccount = b.getString("login");
			}
		}
		pagerAdapter = new RegisterPagerAdapter(this, getSupportFragmentManager(), this);
		pager = (CustomViewPager) findViewById(R.id.pager);

		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(pageIndex);
		pager.setSwipeEnabled(false);
		pager.setOnTouchListener(new RegisterTouchListener(this));
		pager.setOnPageChangeListener(new RegisterPageChangeListener(this));

	}


	/**
	 * Errors and failures produce no visible response on this screen.
	 */
	@Override
	public void uiError(OFNetMessage netMessage) {

	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {

	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		RegisterBean pa = (RegisterBean) netMessage.responsebean;
		this.setRegisterData(pa);
		// Requires the response to have detail.register filled in. The stored VIN becomes what
		// getVin and getAddress return.
		this.setVin(pa.detail.register.vin);
        vehicleInfoFragment = (VehicleInfoFragment)pagerAdapter.getFragmentAt(1);
	}

}
