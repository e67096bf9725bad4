/*
 * Lists the accounts stored in LoginUserDatabase and, on a "signin" response, switches the app to
 * selectedAccount. On that response uiSuccess saves the profile through
 * LoginActivity.saveSigninInfo, saves the account again, syncs the push token, clears the unread
 * counts, finishes the stacked activities and reopens MainTabActivity. An errored or failed signin
 * opens LoginActivity instead.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.database.AccountInfo;
import com.tordalia.app.database.LoginUserDatabase;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;

public class LogoutActivity extends BaseActivtiy {

	private ListView accountListView;
	AccountInfo selectedAccount;

	CarListAdapter accountAdapter;
	/**
	 * Opened and closed around each use rather than held open.
	 */
	LoginUserDatabase accountStore;
	ArrayList<AccountInfo> accounts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_login_afresh);

		setTitles(getString(R.string.login_afresh_title));
		setRightBtn(R.string.login_back, new LogoutBackClickListener(this));

		accountListView = (ListView)findViewById(R.id.user_list);

		accountStore = new LoginUserDatabase();
		accountStore.openWithContext(this);
		accounts = accountStore.loadLoginUsers();
		accountStore.close();

		accountAdapter = new CarListAdapter(this,accounts);
		accountListView.setAdapter(accountAdapter);
		accountListView.setOnItemClickListener(new LogoutItemClickListener(this));
	    accountListView.setOnItemLongClickListener(new LogoutItemLongClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// Back only closes this screen, with no exit confirmation.
		finish();
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		// These overrides do not call super, so the base handling is skipped; only a signin tag
		// leads to LoginActivity.
		if(netMessage.threadName.equals("signin")){
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		if(netMessage.threadName.equals("signin")){
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if(netMessage.threadName.equals("signin")){
			SigninBean signinBean = (SigninBean)netMessage.responsebean;
			// selectedAccount must already be set when the signin response arrives, since its
			// credentials are read here.
			LoginActivity.saveSigninInfo(signinBean, this, selectedAccount.getUsername(), selectedAccount.getPassword());

			accountStore.openWithContext(this);
			accountStore.saveLoginUser(selectedAccount);
			accountStore.close();

			accountAdapter.notifyDataSetChanged();
			
			PushAgent mPushAgent = PushAgent.getInstance(this);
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

			
			MyApplication.unreadCounts.clear();
			AppPreferences.saveAccount(getBaseContext(), selectedAccount.getUsername());
			
			// All activities in ActivityStack are finished before MainTabActivity is started with
			// CLEAR_TOP.
			ActivityStack.getInstance().finishAll();
			Intent intent = new Intent(this, MainTabActivity.class);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//在前面添加这个可以实现只存在一个main界面
		    startActivity(intent);
			finish();
		}else if(netMessage.threadName.equals("syncPushId")){
		}
	}

	/**
	 * backAllow becomes LoginActivity's isBack extra: true lets Back simply close that screen, and
	 * false makes it ask for a second press to exit.
	 */
	void startLoginActivity(boolean backAllow){
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("isBack", backAllow);
		startActivity(intent);
	}

	ConfirmDialog logoutDialog;
	/**
	 * The dialog is built on the first call only and reused after that.
	 */
	public void showLogoutDialog(){
		if(logoutDialog == null){
			logoutDialog = new ConfirmDialog(this);
			logoutDialog.setTitleText(R.string.all_confirm_title);
			logoutDialog.setMessageText(R.string.all_confirm_de);
			logoutDialog.setConfirmListener(new LogoutDeleteClickListener(this));
		}
		logoutDialog.show();
	}
	/**
	 * Same request as LoginActivity.syncPushId; its "syncPushId" response is matched but does
	 * nothing in uiSuccess.
	 */
	public void syncPushId(String deviceToken){
		String queryStr = PackagePostData.syncPushId(MyApplication.getCarInfoStore().peccancyVersionUrl, deviceToken,0);

		netPost("", "syncPushId", MyApplication.saasApiFullUrl, queryStr, null,null);
		
	}

}
