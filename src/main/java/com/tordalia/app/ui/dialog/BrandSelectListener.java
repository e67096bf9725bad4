/*
 * Callback that receives the brand chosen in a brand dialog.
 */
package com.tordalia.app.ui.dialog;

import com.tordalia.app.bean.BrandBean.BrandInfo;

public interface BrandSelectListener {
	public void onBrandSelected(BrandInfo item);
}
