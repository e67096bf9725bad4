/*
 * Runs the registration screen. It checks the phone, password and city, posts a register request,
 * and on success signs in with the same credentials. After sign-in it saves the session and
 * account, enables push and syncs the push id, then opens the main tab screen. The city list JSON
 * is read from the "citylist" preferences or requested over the network, and selectCity turns a
 * city name into the cityId and provinceId that register requires. Network replies return through
 * uiSuccess and uiError keyed by thread name, so the register, signin and syncPushId steps are
 * chained by those callbacks.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.RegisterBean;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.database.AccountInfo;
import com.tordalia.app.database.LoginUserDatabase;
import com.tordalia.app.event.RouteGuideState;
import com.tordalia.app.event.RouteStep;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.CityListDialog;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.client.data.AppPreferences;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新注册界面
 */
public class NewRegisterActivity extends BaseActivtiy implements View.OnClickListener {
	public static String loginActivityName = "LoginActivity";
	EditText phoneEdit;
	EditText passwordEdit;
	EditText cityEdit;
	Button passwordToggleButton;
	private boolean passwordVisible = false;
	private TextView helpLink;
	Button registerButton;
	// 是否已阅读并同意了使用及免责声明
	private CheckBox agreeCheckBox;
	/**
	 * cityId and provinceId are set only by selectCity on a name match; register refuses to send
	 * while cityId is empty.
	 */
	String cityId;
	String provinceId;
	/**
	 * Raw city tree JSON. An empty value makes the JSONObject constructor throw, and selectCity
	 * catches that and changes nothing.
	 */
	String cityListJson;
	SharedPreferences cityPrefs;

	/**
	 * Created on the first tap of the city field and reused for later taps.
	 */
	CityListDialog cityDialog;

	/**
	 * 根据手机号码和密码登录
	 */
	private void signin(String phone, String password) {
		showProgressHUD(R.string.alert_msg, "signin");
		String requestJson = PackagePostData.signin(phone, password);
		// The reply reaches uiSuccess under "signin", which saves it with registeredPhone and
		// registeredPassword, so those must be set before this call.
		netPost("signin", requestJson, SigninBean.class);
	}

	/**
	 * Captured from the input fields when the register reply arrives, then reused by the sign-in
	 * request and by the storage done after sign-in succeeds.
	 */
	String registeredPhone;
	String registeredPassword;

	/**
	 * 加载城市数据并初始化相关变量值
	 */
	private void loadCityList() {
		// The empty default means nothing has been cached yet.
		cityListJson = cityPrefs.getString("key", "");
		if (TextUtils.isEmpty(cityListJson)) {
			// With no cached list, the city tree for the current longitude and latitude is
			// requested on a separate network thread whose reply goes to the NewRegisterHandler
			// bound to this activity, not through netPost.
			ThreadGroup root = new ThreadGroup(this.getClass().getName());
			OFNetWorkThread getCityThread = new OFNetWorkThread(root, "cityList", new NewRegisterHandler(this));
			String post = PackagePostData.cityTreeByCurrentCity(String.valueOf(LocationManager.getInstance().getLongitude()), String.valueOf(LocationManager.getInstance().getLatitude()), "");
			getCityThread.post(MyApplication.saasApiFullUrl, null, post, null);
		} else {
			// With a cached list, the city reported by LocationManager is preselected; if no entry
			// matches, cityId stays null and the field stays blank.
			selectCity(LocationManager.getInstance().getCity());
		}
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		// 设置EditText 为密码框
		passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
		passwordEdit.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		cityEdit = (EditText) findViewById(R.id.cityEdit);
		// Not focusable, so a tap goes to onClick and opens the city dialog instead of the
		// keyboard.
		cityEdit.setFocusable(false);
		cityEdit.setOnClickListener(this);

		passwordToggleButton = (Button) findViewById(R.id.switchPasswordVisibleButton);
		registerButton = (Button) findViewById(R.id.submitAndLoginButton);
		passwordToggleButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		agreeCheckBox = (CheckBox) findViewById(R.id.agreeCheckBox);
		helpLink = (TextView) findViewById(R.id.helpLink);
		helpLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		helpLink.setOnClickListener(this);

		agreeCheckBox.setOnCheckedChangeListener(new RegisterCheckListener(this));
	}

	/**
	 * 注册用户
	 */
	public void register() {
		String username = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		// Checks run in order: empty phone, phone format, empty password, password length 6 to 20
		// after trimming, then city. The first failure shows a toast and returns; for example,
		// "12345" fails the length check, while a 20-character password passes.
		if (StringUtils2.isEmpty(username)) {
			Toast.makeText(NewRegisterActivity.this, getString(R.string.phone_number_hint), Toast.LENGTH_SHORT).show();
			return;
		} else if (!StringUtils2.isMobile(username)) {
			Toast.makeText(NewRegisterActivity.this, getString(R.string.phone_number_format_error), Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils2.isEmpty(password)) {
			Toast.makeText(NewRegisterActivity.this, getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
			return;
		} else if (password.length() < 6 || password.length() > 20) {
			Toast.makeText(NewRegisterActivity.this, getString(R.string.password_length_invalide), Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils2.isEmpty(cityId)) {
			Toast.makeText(NewRegisterActivity.this, getString(R.string.register_city_error), Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressHUD("", "register");
		// The phone number is passed both as the username and again as the third argument.
		String requestJson = PackagePostData.register(username, password, username, cityId, provinceId, "");
		netPost("register", requestJson, RegisterBean.class);
	}

	/**
	 * 选择城市
	 * 
	 * @param cityName
	 *            需要选择的城市名称
	 */
	public void selectCity(String cityName) {

		try {
			// Walks detail.letterList[*].cityList[*] comparing cityName exactly. The loop does not
			// stop at a match, so a later entry with the same name overwrites the earlier ids.
			JSONObject root = new JSONObject(cityListJson);

			if (root.has("detail")) {
				JSONObject detail = root.getJSONObject("detail");

				if (detail.has("letterList")) {
					JSONArray letterList = detail.getJSONArray("letterList");
					for (int i = 0; i < letterList.length(); i++) {
						JSONObject letterInfo = (JSONObject) letterList.get(i);

						if (letterInfo.has("cityList")) {
							JSONArray cityList = letterInfo.getJSONArray("cityList");
							for (int j = 0; j < cityList.length(); j++) {
								JSONObject cityInfo = (JSONObject) cityList.get(j);

								if (cityInfo.has("cityName") && cityInfo.getString("cityName").equals(cityName)) {
									cityId = cityInfo.getString("cityId");
									provinceId = cityInfo.getString("provinceId");

									cityEdit.setText(cityName);
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * getCurrentFocus returns null when no view has focus, and the resulting NullPointerException
	 * is swallowed, so the call does nothing then.
	 */
	public void hideKeyboard2() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
		} catch (NullPointerException e) {
		}
	}

	public void syncPushId(String pushId) {
		// The reply arrives under "syncPushId", where uiSuccess posts RouteStep.
		String syncPushId = PackagePostData.syncPushId(MyApplication.getCarInfoStore().peccancyVersionUrl, pushId, 0);
		netPost("", "syncPushId", MyApplication.saasApiFullUrl, syncPushId, null, null);
	}

	/**
	 * 清除当前所有Activity，并跳转到主界面
	 */
	public void gotoMain() {
		// RouteGuideState is posted before every activity in ActivityStack is finished; then
		// MainTabActivity starts with fromRegister set to true.
		EventBus.getDefault().post(new RouteGuideState());
		ActivityStack.getInstance().finishAll();
		Intent intent = new Intent(this, MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fromRegister", true);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitAndLoginButton:
			hideKeyboard2();
			register();
			break;

		case R.id.switchPasswordVisibleButton: {
			// Swaps the transformation and moves the cursor back to the end of the text, because
			// changing the transformation resets the selection. It also updates the icon and flips
			// passwordVisible.
			if (passwordVisible) {
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
				passwordToggleButton.setBackgroundResource(R.drawable.invisible_bg);
				passwordVisible = false;
			} else {
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordEdit.setSelection(passwordEdit.getText().toString().length());
				passwordToggleButton.setBackgroundResource(R.drawable.visible_bg);
				passwordVisible = true;
			}
			break;
		}

		case R.id.cityEdit: {
			if (cityDialog == null) {
				cityDialog = new CityListDialog(this, "");
				cityDialog.setListener(new RegisterInfoListener(this));
			}
			cityDialog.show();
			break;
		}
		case R.id.helpLink: {
			Intent intent = new Intent(this, HelpServiceActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_register);
		setTitles(R.string.register_name);
		mActionBar.showBackButton();
		// Must be assigned before loadCityList, which reads it immediately.
		cityPrefs = getSharedPreferences("citylist", Context.MODE_PRIVATE);
		initViews();
		loadCityList();
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		super.uiFailure(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		// A successful registration leads straight into sign-in with the same trimmed phone and
		// password.
		if ("register".equals(netMessage.threadName)) {
			this.registeredPhone = phoneEdit.getText().toString().trim();
			this.registeredPassword = passwordEdit.getText().toString().trim();
			signin(this.registeredPhone, this.registeredPassword);
		} else if ("signin".equals(netMessage.threadName)) {
			SigninBean bean = (SigninBean) netMessage.responsebean;
			LoginActivity.saveSigninInfo(bean, this, this.registeredPhone, this.registeredPassword);
			PushAgent mPushAgent = PushAgent.getInstance(this);
			// 检查是否已经注册
			String umengRegistrationId = UmengRegistrar.getRegistrationId(this);
			// If a push registration id already exists, push is enabled and the id is synced now;
			// otherwise push is enabled with a UmengRegisterListener bound to this activity, and
			// no sync is sent here.
			if (!TextUtils.isEmpty(umengRegistrationId)) {
				mPushAgent.enable();
				syncPushId(umengRegistrationId);
			} else {
				mPushAgent.enable(new UmengRegisterListener(this));
			}
			// 存储用户名和密码到数据库
			AccountInfo accountInfo = new AccountInfo(this.registeredPhone, this.registeredPassword);
			LoginUserDatabase loginUserDb = new LoginUserDatabase();
			loginUserDb.openWithActivity(this);
			loginUserDb.saveLoginUser(accountInfo);
			loginUserDb.close();
			AppPreferences.saveAccount(getBaseContext(), this.registeredPhone);
			gotoMain();

		} else if ("syncPushId".equals(netMessage.threadName)) {
			EventBus.getDefault().post(new RouteStep());
		}
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		if ("register".equals(netMessage.threadName)) {
			// A register failure shows the server's resultNote and a sign-in failure shows a fixed
			// message; errors from other threads, such as syncPushId, show nothing.
			Toast.makeText(NewRegisterActivity.this, netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		} else if ("signin".equals(netMessage.threadName)) {
			Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void uiFinish(OFNetMessage netMessage) {
		super.uiFinish(netMessage);
	}

}
