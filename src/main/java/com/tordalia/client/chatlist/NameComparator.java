package com.tordalia.client.chatlist;

import android.text.TextUtils;

import com.tordalia.client.data.model.FriendRecord;

import java.text.Collator;
import java.util.Comparator;

class NameComparator implements Comparator {
	public int compareNames(FriendRecord e1, FriendRecord e2) {
		// A null or empty name sorts after any named entry; two such entries compare equal.
		// Otherwise names compare by the default-locale Collator.
		boolean empty1 = TextUtils.isEmpty(e1.getName());
		boolean empty2 = TextUtils.isEmpty(e2.getName());
		if (empty1 || empty2) {
			return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
		}
		return Collator.getInstance().compare(e1.getName(), e2.getName());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareNames((FriendRecord) lhs, (FriendRecord) rhs);
	}

}
