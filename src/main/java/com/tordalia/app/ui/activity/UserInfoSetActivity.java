/*
 * Lets the signed-in user change four profile values from one screen: password, mobile number,
 * city and birthday. onCreate fills each section from MyApplication.getCarInfoStore() and routes
 * every button to onClick. onClick validates the input, shows a progress HUD and posts a request
 * whose tag names the change. When a request succeeds, uiSuccess matches that tag, saves the new
 * value into the shared preferences and shows a confirmation toast.
 */
package com.tordalia.app.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.CityItem;
import com.tordalia.app.ui.dialog.CityListDialog;
import com.tordalia.app.ui.widget.SettingItem;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.picker.DateTimePicker;

/**
 * 个人信息设置
 */
public class UserInfoSetActivity extends BaseActivtiy implements View.OnClickListener{

	/**
	 * Shows the account name; the password request reads the user name back from this view rather
	 * than from the store.
	 */
	private TextView userNameView;
	private EditText oldPasswordEdit,newPasswordEdit,confirmPasswordEdit;
	private Button passwordSubmitButton;
	
	private EditText mobileEdit;
	private Button mobileSubmitButton;
	
	SettingItem citySettingItem;
	/**
	 * Province and city ids start as the stored values, so submitting the city without picking one
	 * resends the current ids.
	 */
	String provinceId;
	String cityId;
	private Button citySubmitButton;
	private CityListDialog cityDialog;
	/**
	 * Stays null until a city is chosen; uiSuccess writes the city preferences only when it is
	 * set.
	 */
	CityItem selectedCity;
	
	EditText birthdayEdit;
	private Button birthdaySubmitButton;
	private DateTimePicker datePicker;
	
	
	
	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view's id with one field's id, so every view named here
		// must already be found in onCreate.
		if (v.getId() == passwordSubmitButton.getId()){
			// 密码修改提交
			String userName=userNameView.getText().toString();
			String oldPassWord=oldPasswordEdit.getText().toString();
			String newPassWord=newPasswordEdit.getText().toString();
			String confirmPassWord=confirmPasswordEdit.getText().toString();
			// Checks run in order and stop at the first failure, each with its own toast: user
			// name, old, new and confirm passwords empty, then length, then match.
			if (StringUtils.isEmpty(userName)){
				showToast(getString(R.string.inputusername));
				return;
			}
			if (StringUtils.isEmpty(oldPassWord)){
				showToast(getString(R.string.input_old_password));
				return;
			}
			if (StringUtils.isEmpty(newPassWord)){
				showToast(getString(R.string.input_new_password));
				return;
			}
			if (StringUtils.isEmpty(confirmPassWord)){
				showToast(getString(R.string.input_confirm_password));
				return;
			}
			// Both new entries need at least six characters; for example "abc123" and "abc124"
			// pass this check but fail the equality check below.
			if (newPassWord.length()<6||confirmPassWord.length()<6){
				showToast(getString(R.string.input_password_len));
				return;
			}
			if (!newPassWord.equals(confirmPassWord)){
				showToast(getString(R.string.psw_re_not_same));
				return;
			}
			showProgressHUD(getString(R.string.wait), "passChange");
			String url=PackagePostData.changePassword(userName, oldPassWord, newPassWord);
			// The tag "passChange" is what uiSuccess matches to save the password.
			netPost("passChange", url, null);
			
		}else if (v.getId() == mobileSubmitButton.getId()){
			// 手机号码修改
			String phone=mobileEdit.getText().toString();
			if (StringUtils.isEmpty(phone)){
				showToast(getString(R.string.input_mobile));
				return;
			}
			// The format check runs only after the empty check, so a blank field gets the input
			// prompt rather than the format error.
			if(!StringUtils2.isMobileNumber(phone)) {
				showToast(getString(R.string.mobile_format_error));
				return;
			}
			showProgressHUD(getString(R.string.wait), "passChange");
			String url=PackagePostData.updateUserInfoMobile(MyApplication.getCarInfoStore().userName, phone);
			// Unlike the password request, this one and the city and birthday requests pass
			// MyApplication.saasApiFullUrl as the base address.
			netPost("phoneChange",MyApplication.saasApiFullUrl , url, null);
			
		}else if (v.getId() == citySubmitButton.getId()){
			// 城市修改
			showProgressHUD(getString(R.string.wait), "cityChange");
			String url=PackagePostData.updateUserInfoCity(cityId, provinceId, MyApplication.getCarInfoStore().userName);
			netPost("cityChange",MyApplication.saasApiFullUrl , url, null);
			
		}else if (v.getId() == citySettingItem.getId()){
			// 城市选择
			if (cityDialog == null) {
				cityDialog = new CityListDialog(this, "");
				cityDialog.setListener(new CityDialogListener(this));
			}
			cityDialog.show();
			
		}else if (v.getId() == birthdayEdit.getId()){
			// 出生年月日时间选择
			datePicker = new DateTimePicker(this, 0);
			datePicker.showDialog(new DatePickListener(this));
			
		}else if (v.getId() == birthdaySubmitButton.getId()){
			//出生年月提交
			showProgressHUD(getString(R.string.wait), "cityChange");
			// Sends whatever text the birthday box holds, which is empty when no date was stored
			// or picked.
			String url=PackagePostData.updateUserInfoBrithDay(MyApplication.getCarInfoStore().userName, birthdayEdit.getText().toString());
			netPost("birthdayChange",MyApplication.saasApiFullUrl , url, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_set);
		setTitles(getString(R.string.user_info));
		
		userNameView = (TextView) findViewById(R.id.userNameView);
		userNameView.setText(MyApplication.getCarInfoStore().userName);
		oldPasswordEdit = (EditText) findViewById(R.id.oldPasswordEdit);
		newPasswordEdit = (EditText) findViewById(R.id.newPasswordEdit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirmPasswordEdit);
		passwordSubmitButton = (Button) findViewById(R.id.passwordSubmitButton);
		passwordSubmitButton.setOnClickListener(this);
		
		mobileEdit = (EditText) findViewById(R.id.mobileEdit);
		mobileEdit.setText(MyApplication.getCarInfoStore().mobile);
		mobileSubmitButton = (Button) findViewById(R.id.mobileSubmitButton);
		mobileSubmitButton.setOnClickListener(this);
		
		citySettingItem = (SettingItem) findViewById(R.id.citySettingItem);
		citySettingItem.setTitle(MyApplication.getCarInfoStore().cityName);
		citySettingItem.setOnClickListener(this);
		
		provinceId=MyApplication.getCarInfoStore().provinceId;
		cityId=MyApplication.getCarInfoStore().cityId;
		citySubmitButton = (Button) findViewById(R.id.citySubmitButton);
		citySubmitButton.setOnClickListener(this);
		
		birthdayEdit=(EditText) findViewById(R.id.birthdayEdit);
		// Not focusable, so a tap reaches the click listener and opens the date picker instead of
		// the keyboard.
		birthdayEdit.setFocusable(false);
		// A null or empty stored birthday leaves the box blank with a hint.
		if (MyApplication.getCarInfoStore().birthday!=null&&!MyApplication.getCarInfoStore().birthday.equals("")) {
			birthdayEdit.setText(MyApplication.getCarInfoStore().birthday);
		}else {
			birthdayEdit.setHint(R.string.birthday);
		}
		birthdayEdit.setOnClickListener(this);
		birthdaySubmitButton = (Button) findViewById(R.id.birthdaySubmitButton);
		birthdaySubmitButton.setOnClickListener(this);
	}
	
	

	@Override
	public void uiSuccess(OFNetMessage msg) {
		super.uiSuccess(msg);
		String threadName=msg.threadName;
		// One editor collects the change for whichever tag matched and is committed once at the
		// end.
		SharedPreferences preferences = PreferenceHelper.getPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		if ("passChange".equals(threadName)){
			// Reads the field when the reply arrives, so it stores whatever is typed at that
			// moment.
			editor.putString("password", newPasswordEdit.getText().toString());
			showToast(getString(R.string.change_pass_success));
		}else if("phoneChange".equals(threadName)){
			editor.putString("mobile", mobileEdit.getText().toString());
			showToast(getString(R.string.user_phone_change));
		}else if("cityChange".equals(threadName)){
			if (selectedCity != null) {
				editor.putString("cityId", selectedCity.cityId);
				editor.putString("cityName", selectedCity.cityName);
				editor.putString("provinceId", selectedCity.provinceId);
			}
			showToast(getString(R.string.city_set));
		}else if("birthdayChange".equals(threadName)){
			editor.putString("birthday", birthdayEdit.getText().toString());
			showToast(getString(R.string.user_info_set_success));
		}
		// commit writes synchronously; for a tag with no branch nothing has been put, so the
		// commit changes nothing.
		editor.commit();
	}
	
	
	
	

}
