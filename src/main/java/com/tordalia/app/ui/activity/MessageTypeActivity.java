/*
 * Lists the message types with unread badges and lets the user switch the reminder for each type
 * on the selected car. onResume refreshes the badges from MyApplication.unreadCounts and registers
 * the refresh receiver, and onDestroy unregisters it. requestMsgRemind loads each type's state and
 * takes a snapshot of it in pvalues. submitChanges sends only the types whose state differs from
 * that snapshot. A failed switch request puts the snapshot back through revertChanges.
 */
package com.tordalia.app.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.GetMsgRemindBean;
import com.tordalia.app.bean.GetMsgRemindBean.ServiceAttr;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.servicemenu.MessageTypes;
import com.tordalia.app.ui.activity.servicemenu.ServiceItemAdapter;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.view.SectionAdapter;
import com.tordalia.app.ui.widget.CarSelectListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageTypeActivity extends BaseActivtiy implements CarSelectListener {

	/**
	 * Sent as attributeName for each changed type.
	 */
	public static String SEND_MSG_KEY = "IS_SEND_MSG";

	public CarInfo car;
	private ListView listView;
	ServiceItemAdapter pAdapter;
	RefreshReceiver msgReceiver;
	boolean changed = false;
	/**
	 * ps holds the shared enum constants, so setState and setBadgeCount change state seen by every user
	 * of MessageTypes.
	 */
	private MessageTypes[] ps = MessageTypes.values();
	/**
	 * Snapshot of the states taken at the last getMsgRemind, in the same order as ps. Until then
	 * every entry is null.
	 */
	private String[] pvalues = new String[ps.length];

	SectionAdapter changeListener = new MessageTypeAdapter(this);

	/**
	 * A type with no entry in unreadCounts gets a badge of 0. Refreshing also leaves edit mode.
	 */
	final void reloadServiceStates() {
		int length = this.ps.length;
		for (int i = 0; i < length; i++) {
			MessageTypes serviceType = ps[i];
			int unreadCount = MyApplication.unreadCounts.get(String.valueOf(serviceType.getType())) != null ? MyApplication.unreadCounts.get(String.valueOf(serviceType.getType())) : 0;
			ps[i].setBadgeCount(unreadCount);
		}
		pAdapter.setEditMode(false);
		pAdapter.notifyDataSetChanged();
	}

	/**
	 * Without a car no request is sent and the states stay as they are.
	 */
	final void requestMsgRemind() {
		if (this.car != null) {
			showProgressHUD("", "getMsgRemind");
			netPost("getMsgRemind", PackagePostData.getMsgRemind(car.objId), GetMsgRemindBean.class);
		}
	}

	// 修改请求是否处理
	private boolean isUnchanged() {
		String[] newValues = new String[ps.length];
		for (int i = 0; i < ps.length; i++) {
			MessageTypes gis = ps[i];
			newValues[i] = gis.getState();
		}
		return Arrays.equals(pvalues, newValues);
	}

	final void submitChanges() {
		if (this.car != null) {
			if (this.isUnchanged()) {
				pAdapter.setEditMode(false);
				pAdapter.notifyDataSetChanged();
				return;
			}
			// If only ps[2] changed from "0" to "1", the array holds one object with serviceId set
			// to its code, attributeName IS_SEND_MSG and attributeValue "1". Before any load every
			// snapshot entry is null, so every state counts as changed.
			JSONArray serviceAttrList = new JSONArray();
			try {
				for (int i = 0; i < ps.length; i++) {
					MessageTypes gis = ps[i];
					if (!gis.getState().equals(pvalues[i])) {
						JSONObject obj = new JSONObject();
						obj.put("serviceId", gis.getCode());
						obj.put("attributeName", SEND_MSG_KEY);
						obj.put("attributeValue", gis.getState());
						serviceAttrList.put(obj);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showProgressHUD("", "switchMsgRemind");
			// No bean class is given, and success is recognised in uiSuccess only by thread name.
			netPost("switchMsgRemind", PackagePostData.switchMsgRemind(car.objId, serviceAttrList), null);
		}
	}

	// 还原修改
	private void revertChanges() {
		for (int i = 0; i < ps.length; i++) {
			MessageTypes gis = ps[i];
			gis.setState(pvalues[i]);
		}
		pAdapter.setEditMode(false);
		pAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCarSelected(CarInfo car) {
		this.car = car;
		requestMsgRemind();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_list);
		setTitles(R.string.property_title_cn);
		car = MyApplication.getCurrentCar();
		listView = (ListView) findViewById(R.id.listView);
		pAdapter = new ServiceItemAdapter(this);
		listView.setAdapter(pAdapter);
		listView.setOnItemClickListener(new MessageTypeClickListener(this));
		msgReceiver = new RefreshReceiver(this);
		setRightBtn(R.string.edit_str, new EditToggleClickListener(this));
	}

	@Override
	protected void onDestroy() {
		if (msgReceiver != null) {
			unregisterReceiver(msgReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the car selection callback while this screen is shown.
		mActionBar.setCarSelectListener((CarSelectListener) null);
		mActionBar.setRightButtonText(R.string.edit_str);
		// 按钮默认选项
		reloadServiceStates();
		IntentFilter intentFilter = new IntentFilter("com.tordalia.msg.receiver");
		registerReceiver(msgReceiver, intentFilter);
	}

	@Override
	public void uiError(OFNetMessage result) {
		// Only a failed switch is reverted. A failed load leaves the states as they were.
		if ("switchMsgRemind".equals(result.threadName)) {
			revertChanges();
		}

		super.uiError(result);

	}

	@Override
	public void uiFailure(OFNetMessage result) {
		if ("switchMsgRemind".equals(result.threadName)) {
			revertChanges();
		}
		super.uiFailure(result);

	}

	@Override
	public void uiSuccess(OFNetMessage result) {
		super.uiSuccess(result);
		if ("getMsgRemind".equals(result.threadName)) {
			GetMsgRemindBean msgRt = (GetMsgRemindBean) result.responsebean;
			ArrayList<ServiceAttr> serviceAttrs = msgRt.detail.serviceAttrList;
			for (int i = 0; i < ps.length; i++) {
				MessageTypes gis = ps[i];
				// Each type starts at "0" and takes the attributeValue of any entry whose numeric
				// serviceId equals its code. The last match wins, and entries with non-numeric ids
				// are skipped.
				gis.setState("0");
				for (ServiceAttr serviceAttr : serviceAttrs) {
					try {
						int serviceId = Integer.parseInt(serviceAttr.serviceId);
						if (gis.getCode() == serviceId) {
							gis.setState(serviceAttr.attributeValue);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				// The snapshot is taken after the merge, so submitChanges compares against the
				// server's values.
				pvalues[i] = gis.getState();
			}
			// Edit mode starts only after the states have loaded.
			pAdapter.setEditMode(true);
			pAdapter.notifyDataSetChanged();
		}
		else if ("switchMsgRemind".equals(result.threadName)) {
			Toast.makeText(getBaseContext(), R.string.modify_successful, Toast.LENGTH_LONG).show();
			pAdapter.setEditMode(false);
			pAdapter.notifyDataSetChanged();
		}
	}

}
