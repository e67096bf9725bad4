/*
 * Handles a tap in SeriesDialog: it takes the tapped SeriesInfo from the adapter, passes it to the
 * dialog's listener when one is set, and closes the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class SeriesItemClickListener implements AdapterView.OnItemClickListener {
	final SeriesDialog dialog;
	SeriesItemClickListener(SeriesDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int location,
			long arg3) {
		SeriesInfo sInfo = dialog.adapter.getSeries(location);
		if (dialog.listener != null) {
			dialog.listener.onSeriesSelected(sInfo);
		}
		dialog.dismiss();//关闭Dialog
	}
}
