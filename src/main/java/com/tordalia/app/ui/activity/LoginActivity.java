/*
 * Handles sign-in with a username and password or as a guest, then stores the result and opens the
 * main tab screen. Both paths go through signin, which posts a request tagged "signin". On
 * success, uiSuccess writes the profile to preferences, enables push and syncs the device token,
 * records the account in LoginUserDatabase and AppPreferences, and calls goToMain. fromBack, read
 * from the isBack extra, decides whether Back simply closes the screen or needs a second press to
 * exit the app.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.database.AccountInfo;
import com.tordalia.app.database.LoginUserDatabase;
import com.tordalia.app.event.RouteStep;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.data.AppPreferences;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivtiy {
	EditText usernameView;
	EditText passwordView;
	String username;
	String password;
	/**
	 * Set by the first Back press; a second press while it is true exits through ActivityStack.
	 */
	boolean exitPending = false;
	private boolean fromBack;
	/**
	 * Compared in onActivityResult: a RESULT_OK under this code skips sign-in and goes straight to
	 * the main screen.
	 */
	private static int REQUEST_REGISTER=300;
	
	/**
	 * Static so LogoutActivity can reuse it. Writes the given credentials, the detail fields of
	 * the sign-in response and the push id from StringUtils.getPushId into PreferenceHelper's
	 * preferences, and sets firstOpen to 2; commit writes synchronously. bean.detail must be
	 * non-null.
	 */
	public static void saveSigninInfo(SigninBean bean, Context ctx, String username, String password) {
		SharedPreferences.Editor editor = PreferenceHelper.getPreferences(ctx).edit();
		editor.putString("username", username);
		editor.putString("password", password);
		editor.putString("userId", bean.detail.userId);
		editor.putString("mobile", bean.detail.mobile);
		editor.putString("birthday", bean.detail.birthday);
		editor.putString("nickName", bean.detail.nickName);
		editor.putString("realName", bean.detail.realName);
		editor.putString("email", bean.detail.email);
		editor.putString("userType", bean.detail.userType);
		editor.putString("corpId", bean.detail.corpId);
		editor.putString("corpName", bean.detail.corpName);
		editor.putString("deptId", bean.detail.deptId);
		editor.putString("deptName", bean.detail.deptName);
		editor.putString("provinceId", bean.detail.provinceId);
		editor.putString("provinceName", bean.detail.provinceName);
		editor.putString("cityId", bean.detail.cityId);
		// cityName is only overwritten when the response has one, so a previously stored city
		// survives an empty value.
		if (!TextUtils.isEmpty(bean.detail.cityName)) {
			editor.putString("cityName", bean.detail.cityName);
		}
		editor.putString("longitude", bean.detail.longitude);
		editor.putString("latitude", bean.detail.latitude);
		editor.putString("defaultPrivObjId", bean.detail.defaultPrivObjId);
		editor.putString("privLpno", bean.detail.privLpno);
		editor.putString("privIdName", bean.detail.privIdName);
		editor.putString("pushId", StringUtils.getPushId(ctx));
		editor.putString("operatorDeptId", bean.detail.operatorDeptId);
		editor.putString("operatorDeptName", bean.detail.operatorDeptName);
		editor.putString("operatorCorpId", bean.detail.operatorCorpId);
		editor.putString("vspId", bean.detail.vspId);
		editor.putString("authId", bean.detail.authId);
		editor.putString("isBind", bean.detail.isBind);
		editor.putString("openAccessorySet", bean.detail.openAccessorySet);
		editor.putString("openResuceSet", bean.detail.openResuceSet);
		editor.putString("openSendDangerSet", bean.detail.openSendDangerSet);
		editor.putInt("firstOpen", 2);
		editor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Defaults to false, which selects double-press-to-exit in onBackPressed.
		fromBack=getIntent().getBooleanExtra("isBack", false);
		mActionBar.getLeftButton().setVisibility(View.GONE);
		mActionBar.setTitleRes(R.string.login_title);
		mActionBar.showBottomButtonRes(R.string.login_register, new LoginRegisterClickListener(this));

		usernameView = (EditText) findViewById(R.id.login_username);
		passwordView = (EditText) findViewById(R.id.login_password);

		TextView findPasswordView = (TextView) findViewById(R.id.find_password);
		findPasswordView.setOnClickListener(new LoginFindPassClickListener(this));
	}

	public void onClickLogin(View view) {
		// Both values are trimmed before the blank checks, so input made only of spaces counts as
		// blank.
		username = usernameView.getText().toString();
		username = username.trim();
		password = passwordView.getText().toString();
		password = password.trim();

		if (TextUtils.isEmpty(username)) {
			Toast.makeText(this, R.string.toast_username_blank, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.toast_password_blank, Toast.LENGTH_SHORT).show();
		} else {
			signin(username, password);
		}
	}
	public void onClickGuest(View view){
		username="";//游客用户名为空
		password="000000";//密码为6个0
		signin(username, password);
	}

	private void signin(String username, String password) {
		showProgressHUD("", "signin");
		netPost("signin", PackagePostData.signin(username, password), SigninBean.class);
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		super.uiError(netMessage);
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		super.uiFailure(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		if ("signin".equals(netMessage.threadName)) {
			// username and password here are the fields set before signin was called, not values
			// from the response.
			SigninBean responseBean = (SigninBean) netMessage.responsebean;
			saveSigninInfo(responseBean, this, username, password);
			
			PushAgent mPushAgent = PushAgent.getInstance(this);
			// If a registration id already exists, it is synced at once. Otherwise push is enabled
			// with a callback that syncs the token once registration completes.
			String device_token = UmengRegistrar.getRegistrationId(this);
			if (!TextUtils.isEmpty(device_token)) {
				mPushAgent.enable();
				syncPushId(device_token);
			} else {
				mPushAgent.enable(new IUmengRegisterCallback() {

					@Override
					public void onRegistered(String deviceToken) {
						syncPushId(deviceToken);
					}
				});
			}
			
			//本地保存登录用户信息
			AccountInfo accountInfo = new AccountInfo(username,password);
			// The database is opened, written and closed within this block.
			LoginUserDatabase db = new LoginUserDatabase();
			db.openWithContext(this);
			db.saveLoginUser(accountInfo);
			db.close();
			
			AppPreferences.saveAccount(getBaseContext(), username);
			goToMain();
		} else if ("syncPushId".equals(netMessage.threadName)) {
			// The syncPushId response only posts a RouteStep event on the default EventBus.
			EventBus.getDefault().post(new RouteStep());
		}
	}

	public void goToMain() {
		Intent intent = new Intent(this, MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 在前面添加这个可以实现只存在一个main界面
		startActivity(intent);
		// Finishing removes the login screen, so it is no longer on the back stack behind the main
		// screen.
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUEST_REGISTER&&resultCode==Activity.RESULT_OK){
			goToMain();
		}

	}

	@Override
	public void onBackPressed() {
		// When opened with isBack true, Back behaves normally.
		if (fromBack) {
			super.onBackPressed();
		} else {
			if (exitPending) {
				ActivityStack.getInstance().exit();
			} else {
				exitPending = true;
				Toast.makeText(this, getString(R.string.toast_exit_again), Toast.LENGTH_SHORT).show();
				Handler mHandler = new Handler();
				// Schedules LoginResetFlagRunnable on a Handler created here, to run after 2000
				// ms.
				mHandler.postDelayed(new LoginResetFlagRunnable(this), 2000);
			}
		}
	}

	public void syncPushId(String deviceToken) {

		// Sends the car info store's peccancyVersionUrl, the token and 0 to
		// MyApplication.saasApiFullUrl, with no response class.
		String queryStr = PackagePostData.syncPushId(MyApplication.getCarInfoStore().peccancyVersionUrl, deviceToken, 0);
		netPost("", "syncPushId", MyApplication.saasApiFullUrl, queryStr, null, null);

	}
}
