/*
 * Main screen with four tabs (map, message, roster and settings) built on the tab host, bound to
 * the XMPP service only between onResume and onPause. XmppServiceConnection fills serviceClient
 * after the bind completes, so each use of serviceClient checks it for null first. An incoming
 * intent with a user extra jumps to the roster tab and shows an agree/disagree dialog for that
 * user's subscription request, unless the sub extra is true. The map tab can swap its fragment for
 * a nearby list; both stay in the fragment manager and one is hidden.
 */
package com.tordalia.client.ui.tab;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.tordalia.app.R;
import com.tordalia.app.ui.fragment.CarForPublicAMapFragment;
import com.tordalia.client.adapter.RosterServiceAdapter;
import com.tordalia.client.aidl.XmppRosterCallbackStub;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.fragment.MainNearByFragment;
import com.tordalia.client.ui.fragment.MainRostersFragment;
import com.tordalia.client.ui.fragment.MainSettingFragment;
import com.tordalia.client.ui.fragment.MainTimeMessageFragment;
import com.tordalia.client.ui.widget.ChatActionBar;
import com.tordalia.oxygen.widget.ConfirmDialog;

/**
 * 车联网主框架
 */
public class CarNetMainActivity extends TabFragmentActivity {

	private ChatActionBar actionBar;

	/**
	 * Each key is prefixed with the class name so it cannot clash with other extras; handleIntent
	 * acts only when EXTRA_USER is present.
	 */
	public static final String EXTRA_USER = CarNetMainActivity.class.getName() + ".user";
	public static final String EXTRA_AUTHMSG = CarNetMainActivity.class.getName() + ".authmsg";
	public static final String EXTRA_SUB = CarNetMainActivity.class.getName() + ".sub";

	private Intent serviceIntent;
	private ServiceConnection serviceConnection;
	/**
	 * Null until XmppServiceConnection.onServiceConnected sets it, which happens some time after
	 * bindService returns.
	 */
	public RosterServiceAdapter serviceClient;
	XmppRosterCallbackStub callback;

	/**
	 * Tabs must be added before initTabs, which sizes the indicator from the tab count; the tag
	 * and title arrays need an entry for each of the four tabs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = (ChatActionBar) findViewById(R.id.chat_titlebar);
		initActionBar();
		String[] tabs = getResources().getStringArray(R.array.main_tab_name);
		String[] tags = getResources().getStringArray(R.array.main_tab_tag);
		addTab(tags[0], tabs[0], R.drawable.tab_map_btn, R.drawable.tab_map_btn, CarForPublicAMapFragment.class, null);
		addTab(tags[1], tabs[1], R.drawable.tab_message_btn, R.drawable.tab_message_btn, MainTimeMessageFragment.class, null);
		addTab(tags[2], tabs[2], R.drawable.tab_chat_btn, R.drawable.tab_chat_btn, MainRostersFragment.class, null);
		// the chat card's settings, which take this screen as their host
		addTab(tags[3], tabs[3], R.drawable.tab_icon_personal, R.drawable.tab_icon_personal, MainSettingFragment.class, null);
		initTabs();
		checkTab(0);
		// This only builds the intent and connection; the actual bind waits for onResume, which
		// runs after onCreate.
		initService();
		// This handles the launching intent; onNewIntent sends later intents through the same path
		// when the activity is reused.
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		if (intent.hasExtra(EXTRA_USER)) {
			boolean sub = intent.getBooleanExtra(EXTRA_SUB, false);
			// Index 2 is the roster tab, the third one added in onCreate.
			checkTab(2);
			if (!sub) {
				showAuthDialog(intent);
			}
		}
	}

	private void showAuthDialog(Intent intent) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		String user = intent.getStringExtra(EXTRA_USER);

		dialog.setDialogTitle(getString(R.string.subscription_request_title));
		String msg = intent.getStringExtra(EXTRA_AUTHMSG);
		StringBuffer buffer = new StringBuffer();
		// The message is the formatted request description, plus the optional auth message in
		// parentheses; for example, an auth message "hi" is appended as "(hi)", and an empty one
		// adds nothing.
		buffer.append(getString(R.string.subscription_request_desc, ChatLauncher.resolveUsername(user, null)));
		if (!TextUtils.isEmpty(msg)) {
			buffer.append("(");
			buffer.append(msg);
			buffer.append(")");
		}

		dialog.setDialogMessage(buffer.toString());
		dialog.setLeftButtonText(getString(R.string.disagree));
		// Both buttons use serviceClient, so a tap before the service connects, or while it is
		// unbound, does nothing.
		dialog.setLeftButtonListener(new RemoveContactClickListener(this, user));
		dialog.setRightButtonText(getString(R.string.agree));
		dialog.setRightButtonListener(new AgreeClickListener(this, user));
		dialog.show();

	}

	private void initService() {
		serviceIntent = new Intent(this, XMPPService.class);
		serviceConnection = new XmppServiceConnection(this);
	}

	private void initActionBar() {
		actionBar.setBackClickListener(new BackClickListener(this));
	}

	private void unbindXmppService() {

		try {
			// unbindService throws IllegalArgumentException when the connection is not bound; the
			// exception is caught and logged instead of crashing onPause.
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			Log.e("MainActivity", "Service wasn't bound!");
		}

	}

	private void bindXmppService() {
		bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (null != serviceClient) {
			// The listener is unregistered before unbinding, while the client's binder is still
			// held.
			serviceClient.unregisterListener(callback);
		}
		unbindXmppService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bindXmppService();
	}

	public ChatActionBar getChatActionBar() {
		return actionBar;
	}

	@Override
	public void onTabSelected(int newIndex) {
		// This is the same array that named the tabs in onCreate, so newIndex picks the title of
		// the tab being shown.
		String[] tabs = getResources().getStringArray(R.array.main_tab_name);
		actionBar.setTitle(tabs[newIndex]);

		// Right buttons are cleared on every switch, so only the roster tab (index 2) shows the
		// search/add button.
		actionBar.clearRightButtons();
		super.onTabSelected(newIndex);
		if (newIndex == 2) {
			actionBar.setRightButton(R.drawable.ic_chat_scanadd, new ChatRosterSearchClickListener(this));
		}
	}

	public void sendMessage(String message) {

		// The request is sent only when a client exists and reports that it is connected;
		// otherwise the message is dropped without notice.
		if (null != serviceClient && serviceClient.isConnected()) {
			serviceClient.requestSubscription(message);
		}
	}

	/**
	 * 在地图和附近列表之间切换当前tab显示的fragment
	 */
	public void switchFragment() {

		// The outgoing fragment gets onDetach2 before the swap, and the incoming one gets
		// onAttach2 after the commit further down.
		if (getCurrentTab().fragment instanceof MapTabListener) {
			((MapTabListener) getCurrentTab().fragment).onDetach2();
		}

		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction transaction = fManager.beginTransaction();

		// If the map is showing, it is hidden and the nearby list is shown. The list is created
		// under the "neabyList" tag on first use and found again by that tag afterwards.
		if (getCurrentTab().fragment instanceof CarForPublicAMapFragment) {
			MainNearByFragment fragment = (MainNearByFragment) fManager.findFragmentByTag("neabyList");
			transaction.hide(getCurrentTab().fragment);
			if (fragment == null) {
				fragment = new MainNearByFragment();
				transaction.add(getContainerId(), fragment, "neabyList");
			} else {
				transaction.show(fragment);
			}
			// The tab's fragment is replaced so that later tab switches hide or show the list
			// instead of the map.
			getCurrentTab().fragment = fragment;
		} else {
			transaction.hide(getCurrentTab().fragment);

			// The map fragment is looked up by the tab's own tag, because switchToTab or addTab
			// registered it under that tag.
			CarForPublicAMapFragment fragment = (CarForPublicAMapFragment) fManager.findFragmentByTag(getCurrentTab().tag);
			transaction.show(fragment);
			getCurrentTab().fragment = fragment;

		}

		transaction.commit();
		// Right buttons are cleared after each swap, so neither the map nor the list keeps a
		// button from the other.
		actionBar.clearRightButtons();
		if (getCurrentTab().fragment instanceof MapTabListener) {
			((MapTabListener) getCurrentTab().fragment).onAttach2(this);
		}

	}

}
