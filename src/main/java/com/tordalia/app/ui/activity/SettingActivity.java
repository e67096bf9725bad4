/*
 * Settings menu in which most items open another screen, while the exit item clears the login data
 * and returns to the login screen. onCreate binds each SettingItem from the layout and registers
 * this activity as the click listener of each one. onClick picks the action by comparing the
 * clicked view's id with each item's id in turn. The about item shows the version text built in
 * onCreate.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.ui.activity.box.InsureWebActivity;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.SettingItem;

public class SettingActivity extends BaseActivtiy implements View.OnClickListener {

	private SettingItem carBindItem, userInfoItem, logoutItem, guideItem, aboutItem, complaintItem, exitItem, helpItem, insureItem;

	@Override
	public void onClick(View v) {
		// Ids are compared in order; a view that matches none does nothing.
		if (v.getId() == carBindItem.getId()) {
			Intent intent = new Intent(SettingActivity.this, CarBindActivity.class);
			startActivity(intent);
		} else if (v.getId() == userInfoItem.getId()) {
			Intent intent = new Intent(SettingActivity.this, UserInfoSetActivity.class);
			startActivity(intent);
		} else if (v.getId() == guideItem.getId()) {
			Intent intent = new Intent(SettingActivity.this, GuideActivity.class);
			// The guide screen is opened with enter set to help.
			intent.putExtra("enter", "help");
			startActivity(intent);
		} else if (v.getId() == aboutItem.getId()) {
			Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
			startActivity(intent);
		} else if (v.getId() == helpItem.getId()) {
			Intent intent = new Intent(SettingActivity.this, HelpServiceActivity.class);
			// The help screen receives requested_page_key as the string "0".
			intent.putExtra("requested_page_key", "0");
			startActivity(intent);
		} else if (v.getId() == complaintItem.getId()) {
			Intent intent = new Intent(SettingActivity.this, ComplaintActivity.class);
			intent.putExtra(ComplaintActivity.complaintExtraKey, "1");
			startActivity(intent);
		} else if (v.getId() == insureItem.getId()) {
			Intent intent = new Intent(SettingActivity.this, InsureWebActivity.class);
			intent.putExtra("title", getString(R.string.driver_insure));
			intent.putExtra("url", "http://wap.carservice.example/applist.html");
			startActivity(intent);
		} else if (v.getId() == logoutItem.getId()) {
			Intent intent = new Intent(SettingActivity.this, LogoutActivity.class);
			startActivity(intent);
		} else if (v.getId() == exitItem.getId()) {
			// Exit empties the stored mycars and username entries; commit writes them
			// synchronously before the code continues.
			SharedPreferences loginPreferences = PreferenceHelper.getPreferences(this);
			SharedPreferences.Editor editor = loginPreferences.edit();
			editor.putString("mycars", "");
			editor.putString("username", "");
			editor.commit();
			// Clearing the current car drops the in-memory car selection as well.
			MyApplication.setCurrentCar(null);
			Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
			// The login screen receives isBack = false, and finishAll then closes the activities
			// held in ActivityStack.
			intent.putExtra("isBack", false);
			startActivity(intent);
			ActivityStack.getInstance().finishAll();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		setTitles(R.string.setting);
		carBindItem = (SettingItem) findViewById(R.id.bindcar);
		carBindItem.setOnClickListener(this);
		userInfoItem = (SettingItem) findViewById(R.id.userInfo);
		userInfoItem.setOnClickListener(this);
		logoutItem = (SettingItem) findViewById(R.id.logout);
		logoutItem.setOnClickListener(this);
		guideItem = (SettingItem) findViewById(R.id.guide);
		guideItem.setOnClickListener(this);
		aboutItem = (SettingItem) findViewById(R.id.about);
		// Builds the "V1.0" label shown as the about item's value.
		StringBuffer sb = new StringBuffer();
		sb.append("V").append("1.0");
		aboutItem.setValue(sb.toString());
		aboutItem.setOnClickListener(this);
		helpItem = (SettingItem) findViewById(R.id.help);
		helpItem.setOnClickListener(this);
		insureItem = (SettingItem) findViewById(R.id.insure_item);
		insureItem.setOnClickListener(this);
		complaintItem = (SettingItem) findViewById(R.id.complaint);
		complaintItem.setOnClickListener(this);
		exitItem = (SettingItem) findViewById(R.id.exit);
		exitItem.setOnClickListener(this);
	}

}
