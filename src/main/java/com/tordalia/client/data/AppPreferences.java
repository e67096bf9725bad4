/*
 * Holds one account's connection and notification settings, loaded from the default shared
 * preferences. The constructor registers the object as a change listener and loads immediately.
 * Each later change to any key reloads username, password, JID, status mode, status message and
 * hidden contacts. The other fields keep the values set here. saveAccount writes the three account
 * keys that loadPreferences reads, and buildJid shapes the stored JID.
 */
package com.tordalia.client.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.tordalia.app.MyApplication;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.jivesoftware.smack.util.StringUtils;

public class AppPreferences implements OnSharedPreferenceChangeListener {
	private final SharedPreferences preferences;

	/**
	 * Server and resource values come from MyApplication, not from preferences.
	 */
	public String host = MyApplication.imAccount;
	public String serviceName = MyApplication.imServerHost;
	public String resource = MyApplication.appName;
	public int port = MyApplication.imServerPort;
	public String username;
	public String password;
	public String jabberId;
	public int securityMode = 0;
	public boolean notifyEnabled = true;
	public boolean vibrateEnabled = false;
	public boolean soundEnabled = true;
	public boolean lightEnabled = false;
	public boolean showPreview = false;
	public boolean autoReply = true;
	/** 通知声 **/
	public String notificationSound = "SYSTEM";
	public Uri notificationUri = Settings.System.DEFAULT_NOTIFICATION_URI;

	/** 消息记录开关 **/
	public boolean historyEnabled = true;
	/** 消息记录保留天数 **/
	public String historyDays = "18";

	public String statusMode;

	public String statusMessage;
	public Set<String> hiddenContacts;

	/**
	 * 图片语音的保存位置
	 */
	public static final String RECORD_PATH = "OfChat" + File.separator
			+ "record";
	public static boolean debugEnabled = false;

	/**
	 * Registration comes before the first load, so edits made after construction are picked up.
	 */
	public AppPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
		this.preferences.registerOnSharedPreferenceChangeListener(this);
		loadPreferences(this.preferences);
	}
	
	/**
	 * For "bob" this returns "bob@" plus the IM account, "/", then the app name.
	 */
	public static String buildJid(String userName) {
		return userName + "@" + MyApplication.imAccount + "/" + MyApplication.appName;
	}

	public static void saveAccount(Context ctx, String account) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		Editor editor = sharedPreferences.edit();
		// The lowercased, trimmed account becomes the user name and the password; only the JID
		// uses the escaped node.
		account = account.toLowerCase().trim();
		String jabberId = StringUtils.escapeNode(account);
		String userName = account;
		String jabberPW = account;
		jabberId = buildJid(jabberId);
		// These key strings, including "account_usename", must match the ones read in
		// loadPreferences or the values come back as the empty defaults.
		editor.putString("account_jabberID", jabberId);
		editor.putString("account_usename", userName);
		editor.putString("account_jabberPW", jabberPW);
		editor.commit();
	}

	/**
	 * Missing keys fall back to empty strings, "available" for the status mode, and an empty set
	 * for hidden contacts.
	 */
	private void loadPreferences(SharedPreferences preferences) {
		username = preferences.getString("account_usename", "");
		password = preferences.getString("account_jabberPW", "");
		jabberId = preferences.getString("account_jabberID", "");
		statusMode = preferences.getString("status_mode", "available");
		statusMessage = preferences.getString("status_message", "");
		hiddenContacts = preferences.getStringSet("hidden_contacts", new HashSet<String>());
	}

	@Override
	protected void finalize() {
		preferences.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		Log.i("Configuration", "onSharedPreferenceChanged(): " + key);
		// Reloads every tracked field whatever the key, so the object always reflects the whole
		// stored account.
		loadPreferences(preferences);
	}
}
