/*
 * Lists chat conversations from the local chat provider and shows a scrolling marquee fetched from
 * the server. Messages arrive through loader 0, which reloadMessages restarts on every resume and
 * after a context-menu delete. A content observer is registered on the provider only between
 * onResume and onPause. The marquee is requested once when the activity is created. uiSuccess
 * fills it, starts scrolling and routes marquee clicks back to onPageIndex.
 */
package com.tordalia.client.ui.fragment;

import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.MarqueeInfoBean;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseListFragment;
import com.tordalia.app.ui.widget.AutoScrollTextView;
import com.tordalia.app.ui.widget.PageIndexListener;
import com.tordalia.client.adapter.UserCardAdapter;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.chatlist.ChatMessage;
import com.tordalia.client.chatlist.MessageLoader;
import com.tordalia.client.ui.chat.ChatActivity;

import java.util.List;

public class MainTimeMessageFragment extends BaseListFragment implements
		LoaderManager.LoaderCallbacks<List<ChatMessage>>, PageIndexListener {

	private View emptyView;

	private UserCardAdapter messageAdapter;

	private AutoScrollTextView marqueeView; // 跑马灯
	
	/**
	 * Set from the marquee reply in uiSuccess. Package-private so helper runnables and listeners
	 * in this package can read it.
	 */
	MarqueeInfoBean marqueeInfo;

	/**
	 * Registered on the chat provider URI in onResume and unregistered in onPause, so it only
	 * reacts while the list is visible.
	 */
	private ContentObserver chatObserver = new TimeMessageObserver(this);

	/**
	 * The adapter is created here, before onResume restarts the loader, so onLoadFinished has an
	 * adapter to fill.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requestMarquee();
		setupAdapter();
	}

	/**
	 * Callers pass the message jid as the intent's data URI and the display name as the username
	 * extra.
	 */
	private void openChat(String chatInfo, String jid) {
		Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
		chatIntent.setData(Uri.parse(chatInfo));
		chatIntent.putExtra(ChatActivity.EXTRA_USERNAME, jid);
		startActivity(chatIntent);
	}

	/**
	 * Acts on the long-pressed row. Open starts a chat. Clear deletes every provider row with that
	 * jid and then reloads the list.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		int position = menuInfo.position;
		ChatMessage chatMessage = messageAdapter.getEntry(position);

		if (item.getItemId() == R.id.chat_open) {
			// 打开聊天窗口
			openChat(chatMessage.getJid(), chatMessage.getDisplayName());
			return true;
		} else if (item.getItemId() == R.id.chat_clear_messages) {
			// 移除
			getActivity().getContentResolver().delete(ChatProvider.CONTENT_URI,
					"jid = ?", new String[] { chatMessage.getJid() });
			// Reloads now so the removed conversation disappears from the list.
			reloadMessages();
			return true;
		} else {
			return super.onContextItemSelected(item);
		}

	}

	/**
	 * Shown on long press because onViewCreated registers the list view for context menus. The
	 * header shows the row's display name.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		int position = info.position;
		ChatMessage chatMessage = messageAdapter.getEntry(position);
		menu.setHeaderTitle(chatMessage.getDisplayName());
		MenuInflater inflater = getActivity().getMenuInflater();
		inflater.inflate(R.menu.menu_time_message_fragment, menu);
	}

	/**
	 * id and args are ignored; every call returns a new MessageLoader.
	 */
	@Override
	public Loader<List<ChatMessage>> onCreateLoader(int id,
			Bundle args) {
		MessageLoader loader = new MessageLoader(getActivity());
		return loader;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chat_message_fragment, container,
				false);
		return view;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position,
			long id) {
		super.onListItemClick(listView, view, position, id);
		ChatMessage message = messageAdapter.getEntry(position);
		openChat(message.getJid(), message.getDisplayName());
	}

	/**
	 * Drops both the adapter field and the list's adapter once the loader's data is no longer
	 * valid.
	 */
	@Override
	public void onLoaderReset(Loader<List<ChatMessage>> loader) {
		messageAdapter = null;
		setListAdapter(null);
	}

	@Override
	public void onLoadFinished(Loader<List<ChatMessage>> loader,
			List<ChatMessage> data) {
		// The empty view is shown when there are no messages and hidden again once
		// messages arrive.
		if (data.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		// The adapter built in setupAdapter takes the new list and redraws.
		messageAdapter.setEntries(data);
		messageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the observer is never left attached while
		// paused.
		getActivity().getContentResolver().unregisterContentObserver(
				chatObserver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every return to the screen, then listens for provider changes under
		// CONTENT_URI and its descendants.
		reloadMessages();
		getActivity().getContentResolver().registerContentObserver(
				ChatProvider.CONTENT_URI, true, chatObserver);
	}

	private void requestMarquee() {
		netPost(
				"marqueeInfo",
				PackagePostData.marqueeInfo(),
				MarqueeInfoBean.class);
	}

	private void setupAdapter() {
		messageAdapter = new UserCardAdapter(getActivity());
		setListAdapter(messageAdapter);
	}

	/**
	 * The marquee gets a single item, the server's content text, scrolled at the frequency sent
	 * with it. This fragment receives its page clicks through onPageIndex.
	 */
	@Override
	public void uiSuccess(OFNetMessage requestMessage) {
		super.uiSuccess(requestMessage);
		if ("marqueeInfo".equals(requestMessage.threadName)) {
			marqueeInfo = (MarqueeInfoBean) requestMessage.responsebean;
			marqueeView.setItems(getActivity().getWindowManager(),
					new String[] { marqueeInfo.detail.marqueeContent },
					marqueeInfo.detail.marqueeFrequency);

			marqueeView.startScroll();
			marqueeView.setClickCallback(this);
		}
	}

	@Override
	public void onPageIndex(int index) {
		// The index is ignored. The open action is posted to the marquee's message queue only when
		// it shows some text.
		if (!TextUtils.isEmpty(marqueeView.getText().toString())) {
			marqueeView.post(new MarqueeOpenRunnable(this));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		emptyView = view.findViewById(R.id.empty);
		marqueeView = (AutoScrollTextView) view
				.findViewById(R.id.marquee_text);
		ImageButton openImageButton = (ImageButton) view
				.findViewById(R.id.marquee_open);
		openImageButton.setOnClickListener(new MarqueeDetailClickListener(this));
		// Enables the long-press menu built in onCreateContextMenu.
		registerForContextMenu(getListView());
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Reports a marquee click together with the operation number and the stored user id. The reply
	 * is parsed as a base bean and is not handled in this fragment's uiSuccess.
	 */
	public void sendClickStatistics(String operationNumber) {
		netPost(
				"clickStatistics",
				PackagePostData.clickStatistics("marqueeInfo", operationNumber,
						MyApplication.getCarInfoStore().userId),
				OFBaseBean.class);
	}

	public void reloadMessages() {
		// restartLoader discards the previous results for loader 0 and starts a fresh query that
		// ends in onLoadFinished.
		getLoaderManager().restartLoader(0, null, this);
	}

}
