/*
 * Handles a tap on a brand row by looking up the brand at that position, passing it to the
 * dialog's listener when one is set, and closing the dialog in either case.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.BrandBean.BrandInfo;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final BrandDialog dialog;
    
    BrandItemClickListener(BrandDialog dialog) {
	this.dialog = dialog;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
	BrandInfo item = dialog.adapter.getBrand(position);

	if (dialog.listener != null) {
	    dialog.listener.onBrandSelected(item);
	}

	dialog.dismiss();
    }
}
