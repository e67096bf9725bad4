/*
 * Shifts every position by firstRow, so callers see the tail of the cursor as if it began at 0.
 */
package com.tordalia.client.chat;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * The rows of a cursor from a first row on; rows before it stay reachable with moveToPrevious.
 */
class PageCursor extends CursorWrapper {
	private int firstRow;

	PageCursor(Cursor cursor, int firstRow) {
		super(cursor);
		this.firstRow = Math.max(0, firstRow);
	}

	void showEarlier(int rows) {
		// Clamped at 0, so with firstRow 25 three calls of 10 give 15, then 5, then 0.
		firstRow = Math.max(0, firstRow - rows);
	}

	@Override
	public int getCount() {
		// With 12 rows and firstRow 5 the count is 7; a firstRow past the end gives 0 rather than
		// a negative count.
		return Math.max(0, super.getCount() - firstRow);
	}

	@Override
	public int getPosition() {
		return super.getPosition() - firstRow;
	}

	@Override
	public boolean moveToPosition(int position) {
		return super.moveToPosition(position + firstRow);
	}

	@Override
	public boolean moveToFirst() {
		return moveToPosition(0);
	}

	@Override
	public boolean moveToLast() {
		return moveToPosition(getCount() - 1);
	}
}
