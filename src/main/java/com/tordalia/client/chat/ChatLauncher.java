/*
 * Builds the intents that open a contact's card screen or the chat screen. It converts between
 * full ids of the form name@account and bare names, using MyApplication.imAccount as the account
 * part.
 */
package com.tordalia.client.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tordalia.app.MyApplication;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.ui.activity.CarFriendInfoActivity;
import com.tordalia.client.ui.chat.ChatActivity;

public class ChatLauncher{
	/**
	 * Computed once, when the class loads, from imAccount as it is at that moment.
	 */
	public static final String domainSuffix = "@"+MyApplication.imAccount;
	
	public static String getUsername(String user) {
		Log.i("getUserFromJid", user);
		// Takes the text before the suffix, e.g. "bob@acct" with imAccount "acct" gives "bob";
		// without the suffix, indexOf returns -1 and substring throws.
		return user.substring(0, user.indexOf(domainSuffix));
	}
	
	public static String resolveUsername(String user, String username) {
		// A non-empty username wins; otherwise the user id is stripped of the suffix when it has
		// one, or used as is.
		String rtn = username;
		if (TextUtils.isEmpty(rtn)) {
			rtn = user.contains(domainSuffix) ? getUsername(user): user;
		}
		return rtn;
	}
	
	public static void startFriendInfoWithHost(Activity activity, String username, Card uservCard) {
		Intent intent = new Intent(activity, CarFriendInfoActivity.class);
		intent.putExtra("jid", username+"@"+MyApplication.imAccount);
		// The card is passed through MyApplication's temp-object store under "stargerVcard" rather
		// than in the intent; startFriendInfo uses the same key.
		MyApplication.putTempObject("stargerVcard",uservCard);
		activity.startActivity(intent);
	}
	
	/**
	 * From a user picked on the map or in the nearby list: shows that user's card, which offers
	 * the chat.
	 */
	public static void startChat(Activity activity, String username, Card uservCard) {
		startFriendInfoWithHost(activity, username, uservCard);
	}

	public static void startChatActivity(Activity activity, String user, String username) {
		Intent chatIntent = new Intent(activity, ChatActivity.class);
		// The chat screen gets the full id as its data Uri and a display name as an extra.
		chatIntent.setData(Uri.parse(user));
		chatIntent.putExtra(ChatActivity.EXTRA_USERNAME, resolveUsername(user, username));
		activity.startActivity(chatIntent);
	}
	
	public static void startFriendInfo(Activity activity, String user,Card uservCard){
		Intent intent = new Intent(activity, CarFriendInfoActivity.class);
		intent.putExtra("jid", user);
		MyApplication.putTempObject("stargerVcard",uservCard);
		activity.startActivity(intent);
	}
}
