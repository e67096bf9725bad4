package com.tordalia.client.chatlist;

import android.text.TextUtils;

import com.tordalia.client.data.model.FriendRecord;

import java.text.Collator;
import java.util.Comparator;

class NameComparator implements Comparator {
	public int compareNames(FriendRecord e1, FriendRecord e2) {
		// A null or empty name on either side returns 0, so such entries keep no defined order.
		// Otherwise names compare by the default-locale Collator.
		if (TextUtils.isEmpty(e1.getName()) || TextUtils.isEmpty(e2.getName())) {
			return 0;
		}
		return Collator.getInstance().compare(e1.getName(), e2.getName());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareNames((FriendRecord) lhs, (FriendRecord) rhs);
	}

}
