/*
 * A minimal base list fragment that posts network requests through an activity-scoped helper and
 * reports errors and failures as toasts. The helper is built in onAttach from the host activity
 * and stopped in onDestroy. The progress display is dismissed when a request finishes.
 */
package com.tordalia.app.ui.base;

import android.app.Activity;
import android.support.v4.app.ListFragment;
import android.widget.Toast;

import com.tordalia.app.net.OFNetMessage;

public class BaseListFragment extends ListFragment implements NetUiCallback {

	/**
	 * Created in onAttach with the host activity as its context; null before attach.
	 */
	ActivityNetHelper netHelper;
	public String TAG = getClass().getSimpleName();

	@Override
	public void InterruptNet(String threadName) {

	}

	public void dismissProgressHUD() {
		netHelper.dismissProgress();
	}

	public void netPost(String threadName, String method, Class<?> clazz) {
		netHelper.netPost(threadName, method, clazz);
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		netHelper = new ActivityNetHelper(activity, this);
	}

	@Override
	public void onDestroy() {
		netHelper.stopNetWork();
		super.onDestroy();
	}

	/**
	 * Uses the parsed bean's result note when one exists, otherwise the raw JSON's.
	 */
	@Override
	public void uiError(OFNetMessage msg) {
		if (msg.responsebean!=null) {
			Toast.makeText(getActivity(), msg.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(getActivity(), msg.rjson.resultNote, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void uiFailure(OFNetMessage msg) {
		Toast.makeText(getActivity(), msg.errors, Toast.LENGTH_LONG).show();
	}

	@Override
	public void uiFinish(OFNetMessage msg) {
		dismissProgressHUD();
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		
	}
}
