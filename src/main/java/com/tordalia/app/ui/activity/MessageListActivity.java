/*
 * Paged list of messages of one type, taken from the "msgType" intent extra. onCreate sets the
 * title, clears that type's unread count, wires the click, scroll and long-click listeners and
 * loads the first page. uiSuccess routes each response by thread name. A page appends its items, a
 * video URL opens a viewer, and a delete or clean-all updates the adapter. The package-private
 * fields let the listener classes reach the page state and the selected item.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.AlarmVideoUrlBean;
import com.tordalia.app.bean.MsgListPageBean;
import com.tordalia.app.bean.MsgListPageBean.MsgItem;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.servicemenu.MessageTypes;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivtiy {

	MessageListAdapter adapter;
	ListView listView;
	MyFootView footView;
	MsgListPageBean.MsgItem selectedItem;
	int pageNo;
	int pageCount;
	String msgType;
	boolean loadFinished;

	// 类型信息
	private void applyMsgType() {
		int id = 0;
		try {
			id = Integer.parseInt(msgType);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		setTitles(MessageTypes.getTitleResByType(id));
		MyApplication.unreadCounts.put(msgType, 0);
		MyApplication.getUnreadCount();
	}

	/**
	 * The request takes a list, so the one id is wrapped. On success uiSuccess removes
	 * selectedItem, so that field must point at the same message.
	 */
	final void deleteMessage(String msgId) {
		List<String> ids = new ArrayList<String>();
		ids.add(msgId);
		netPost("deleteMsgList", PackagePostData.deleteMsgList(ids), OFBaseBean.class);
	}

	void fetchAlarmVideo(String photoObjId) {
		netPost("getAlarmVideoUrl", PackagePostData.getAlarmVideoUrl(photoObjId), AlarmVideoUrlBean.class);
	}

	final void cleanAllMessages() {
		netPost("cleanAllMsg", PackagePostData.cleanAllMsg(msgType), OFBaseBean.class);
	}

	/**
	 * Requests page pageNo, which holds the page number from the last response.
	 */
	final void loadMessagePage() {
		footView.showLoading();
		netPost("msgListPage", PackagePostData.msgListPage(msgType, pageNo), MsgListPageBean.class);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_list);
		msgType = getIntent().getStringExtra("msgType");
		applyMsgType();
		setRightBtn(R.string.delete_str, new MessageDeleteClickListener(this));
		listView = (ListView) findViewById(R.id.listView);
		adapter = new MessageListAdapter(this, this);
		footView = new MyFootView(this);
		// Passing false makes the footer unselectable, so taps on it reach no item listener.
		listView.addFooterView(footView, null, false);
		listView.setAdapter(adapter);
		// A missing or non-numeric type, which applyMsgType also tolerates, gets no row click.
		if ("50".equals(msgType)) {
			listView.setOnItemClickListener(new MessageItemClickListener(this));
		} else if ("7".equals(msgType)) {
			listView.setOnItemClickListener(new MessageVehicleClickListener(this));
		}
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		listView.setOnItemLongClickListener(new MessageLongClickListener(this));
		loadMessagePage();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new extra. Only the title and unread count
		// are refreshed, and the list already shown is not reloaded.
		setIntent(intent);
		msgType = getIntent().getStringExtra("msgType");
		applyMsgType();
	}

	@Override
	public void uiError(OFNetMessage result) {
		// Errors on any request, including delete and video, show in the list footer.
		footView.showError(result.responsebean.resultNote);
	}

	@Override
	public void uiFailure(OFNetMessage result) {
		footView.showError(result.errors);
	}

	@Override
	public void uiFinish(OFNetMessage result) {
		super.uiFinish(result);
		// Set when any request ends, whether it succeeded or not.
		loadFinished = true;
	}

	@Override
	public void uiSuccess(OFNetMessage result) {
		super.uiSuccess(result);
		if ("msgListPage".equals(result.threadName)) {
			MsgListPageBean msgLt = (MsgListPageBean) result.responsebean;
			// Both values come from the response, replacing the local page state.
			this.pageNo = msgLt.pageNo;
			this.pageCount = msgLt.pages;
			for (MsgItem msgItem : msgLt.detail.msgList) {
				adapter.getItems().add(msgItem);
			}
			// Once a page has items the footer is removed. An empty page leaves it showing the "no
			// more" text.
			if (msgLt.detail.msgList.size() > 0) {
				listView.removeFooterView(footView);
			} else {
				footView.showError(getString(R.string.info_nomore));
			}
			adapter.notifyDataSetChanged();
		} else if ("getAlarmVideoUrl".equals(result.threadName)) {
			AlarmVideoUrlBean bb = (AlarmVideoUrlBean) result.responsebean;
			// The URL is handed to whatever app handles video/mp4 through ACTION_VIEW.
			Uri uri = Uri.parse(bb.detail.url);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "video/mp4");
			startActivity(intent);
		} else {
			// Delete and clean-all both reach this branch and are told apart by thread name.
			if ("deleteMsgList".equals(result.threadName)) {
				Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
				adapter.removeMessage(selectedItem);
			}
			if ("cleanAllMsg".equals(result.threadName)) {
				Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
				adapter.clearMessages();
			}
		}
	}
}
