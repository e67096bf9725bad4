/*
 * Wraps the given cursor in a PageCursor before passing it to CursorAdapter, so every position the
 * list sees is shifted by the page's first row. Paging back only moves that first row and redraws
 * the list. No new query runs, so the rows stay the ones the cursor already holds.
 */
package com.tordalia.client.chat;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.widget.CursorAdapter;

import com.tordalia.client.ui.chat.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Shows one chat's rows from a first row on, so a long chat opens on its latest page; each pull
 * for history shows ten rows more. The rows are those of the cursor given; positions count from
 * the first row shown.
 */
public abstract class ChatCursorAdapter extends CursorAdapter {

	public ChatCursorAdapter(Context context, Cursor c, boolean autoRequery, String jid, int firstRow) {
		super(context, new PageCursor(c, firstRow), autoRequery);
	}

	public Cursor getMessageCursor() {
		return getCursor();
	}

	/**
	 * The cursor on the row the chat screen last selected.
	 */
	public Cursor getSelectedCursor() {
		Cursor c = getCursor();
		// selectedPosition is a page position; PageCursor adds the first row back to reach the
		// underlying row.
		c.moveToPosition(((ChatActivity) mContext).selectedPosition);
		return c;
	}

	public void loadHistory(ChatActivity activity, String jid, Handler handler, PullToRefreshListView listView,
			int selectedPosition) {
		((PageCursor) getCursor()).showEarlier(10);
		notifyDataSetChanged();
		listView.onRefreshComplete();
	}
}
