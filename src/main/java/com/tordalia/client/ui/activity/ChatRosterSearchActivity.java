/*
 * User search screen. A keyword and region are posted as a "chat_userSearch" request one page at a
 * time. Each successful reply appends its users to the list and records pageNo and totalPages. A
 * footer row shows loading, server errors or "no more users". The button and scroll listeners are
 * separate classes built with this activity. Tapping a result opens the friend info screen with
 * that user's card.
 */
package com.tordalia.client.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.ChatUserSearchBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;
import com.tordalia.client.adapter.ChatUserAdapter;
import com.tordalia.client.chat.ChatLauncher;

/**
 * 用户搜索
 */
public class ChatRosterSearchActivity extends BaseActivtiy implements AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener {
	RadioGroup searchTypeGroup;
	ImageButton searchButton;
	EditText keywordInput;
	ListView resultList;
    ChatUserAdapter resultAdapter;
	String searchName;
	String searchRegion;

	MyFootView footView;

	/**
	 * Both are updated from each successful reply.
	 */
	int pageNo;
	int totalPages;
	/**
	 * Set to true whenever any request finishes, whether it succeeded or not.
	 */
	boolean loadFinished;

	private void initViews() {
		searchTypeGroup = findView(R.id.type_group);
		keywordInput = findView(R.id.chat_roster_search_keyword);
		searchButton = findView(R.id.chat_roster_search_button);
		resultList = findView(R.id.chat_roster_search_result_list);
        resultAdapter = new ChatUserAdapter(this);

		footView = new MyFootView(this);
		// The footer starts with an empty message. It is added as a non-selectable row before
		// setAdapter, the order older list views require.
		footView.showError("");
		resultList.addFooterView(footView, null, false);
		resultList.setAdapter(resultAdapter);
		searchTypeGroup.setOnCheckedChangeListener(this);
		searchButton.setOnClickListener(createSearchClickListener());
		resultList.setOnItemClickListener(this);
		resultList.setOnScrollListener(new ChatRosterScrollListener(this));
	}

	/**
	 * Each call shows loading, posts a request for one page and hides the keyboard. Results are
	 * appended in uiSuccess, never replaced here.
	 */
	final void search(String keyword, String region, int pageNo) {
		footView.showLoading();
		String stanza = PackagePostData.userSearch(keyword, region, pageNo);
		netPost("chat_userSearch", MyApplication.xmppServiceUrl, stanza, ChatUserSearchBean.class);
		this.hideKeyboard(keywordInput);
	}

	private View.OnClickListener createSearchClickListener() {
		return new ChatRosterSearchClickListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching the search type clears the keyword.
		keywordInput.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_roster_search_activity);
		setTitles(R.string.chat_roster_search_action);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatUserSearchBean.User user = resultAdapter.getUser(position);
        ChatLauncher.startFriendInfoWithHost(this, user.userName, user.getCard());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void uiError(OFNetMessage msg) {
		// A server-reported error clears the whole result list and shows the server's note.
		// uiFailure, in contrast, keeps the list and shows msg.errors.
		resultAdapter.clear();
		footView.showError(msg.responsebean.resultNote);
	}

	@Override
	public void uiFailure(OFNetMessage msg) {
		footView.showError(msg.errors);
	}

	@Override
	public void uiFinish(OFNetMessage msg) {
		super.uiFinish(msg);
		loadFinished = true;
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		super.uiSuccess(msg);
		ChatUserSearchBean json = (ChatUserSearchBean) msg.responsebean;
		pageNo = json.pageNo;
		totalPages = json.pages;
        // An empty page shows the "no more users" message; a non-empty page clears the footer
        // text.
        if (json.detail.users.size() > 0) {
			footView.showError("");
		} else {
			footView.showError(getString(R.string.chat_user_no_more));
        }
        // Users are appended to the existing list, so successive pages accumulate.
        for (ChatUserSearchBean.User item : json.detail.users) {
            resultAdapter.getUsers().add(item);
		}
		resultAdapter.notifyDataSetChanged();
	}

}
