/*
 * Callback that receives the SeriesInfo a user tapped in SeriesDialog.
 */
package com.tordalia.app.ui.dialog;

public interface SeriesSelectListener {
	public void onSeriesSelected(SeriesInfo info);
}
