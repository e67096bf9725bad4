/*
 * Close button of the pager. When it was opened from "guider", it starts the login screen and then
 * finishes; from any other source it only finishes the activity.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.activity.LoginActivity;

class PagerCloseClickListener implements View.OnClickListener {

	private final PagerFragment pagerFragment;

	PagerCloseClickListener(PagerFragment pagerFragment) {
		this.pagerFragment = pagerFragment;
	}

	@Override
	public void onClick(View view) {
		// enterSource must be non-null, since equals is called on it.
		if (pagerFragment.enterSource.equals("guider")) {
			pagerFragment.getActivity().startActivity(new Intent(pagerFragment.getActivity(), LoginActivity.class));
			pagerFragment.getActivity().finish();
		
		} else { // 其它界面跳转过来的启动页  直接关闭
			pagerFragment.getActivity().finish();
			
		}

	}
}
