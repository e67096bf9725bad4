/*
 * A base support-library fragment with the same network, progress, action bar and toast helpers as
 * the base activity. The network helper is created in onAttach and stopped in onDestroy, so the
 * helpers work only between those two callbacks. onViewCreated finds an optional action bar in the
 * fragment's own view. Activity results can be routed to a waiting fragment held in
 * pendingResultFragment.
 */
package com.tordalia.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.OFNetWorkThread.NetProcessor;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.app.ui.widget.OFActionBar;

public class BaseFragment extends Fragment implements NetUiCallback {
	public OFActionBar mActionBar;
	FragmentNetHelper netHelper;
	public String TAG = getClass().getSimpleName();
	// nested fragment waiting for the result of an activity started on its behalf
	private Fragment pendingResultFragment;

	@Override
	public void InterruptNet(String threadName) {

	}

	/**
	 * Needs onCreateView to have returned a view; before that getView() is null and this throws.
	 */
	protected <E extends View> E findViewInRoot(int id) {
		return (E) (getView().findViewById(id));
	}

	public <E extends View> E findChildView(View root, int id) {
		return (E) (root.findViewById(id));
	}

	public void cancelNet(String threadName) {
		netHelper.cancelNetWork(threadName);
	}

	public void dissmisProgressHUD() {
		netHelper.dismissProgress();
	}
	
	/**
	 * Empty by default; subclasses override it to enter edit mode.
	 */
	public void gotoEdit(){
		;
	}
	/**
	 * Takes the token from the activity's focused view; with no focus, or once the fragment is
	 * detached, the NullPointerException is caught and nothing happens.
	 */
	public void hideKeyboard() {
		try {
			InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), 0);
		} catch (NullPointerException e) {
			// no focused view to hide from
		}
	}

	public void netGet(String threadName, String url, Class<?> clazz) {
		netHelper.netGet(threadName, url, clazz);
	}

	/**
	 * Passes only the thread name and address on; the helper gets null as its third argument.
	 */
	public void netGet(String threadName, String webAddressStr, Object postObject) {
		netHelper.netGet(threadName, webAddressStr, null);
	}

	public void netPost(String threadName, String methodString, Class<?> clazz) {
		netHelper.netPost(threadName, methodString, clazz);
	}

	/**
	 * Uses the app API base address from MyApplication, like the matching overload in the
	 * activity.
	 */
	public void netPost(String threadName, String methodString, final Class<?> clazz, final Object postObject) {
		netHelper.netPost(threadName, MyApplication.saasApiFullUrl, methodString, clazz, postObject);
	}

	public void netPost(String threadName, String methodString, String postString, Class<?> clazz) {
		netHelper.netPost(threadName, methodString, postString, clazz);
	}

	public void netPost(String threadName, String methodString, String postString, Class<?> clazz, NetProcessor processor) {
		netHelper.netPost(threadName, methodString, postString, clazz, processor);
	}

	public void netPost(String threadName, String methodString, String postString, Class<?> clazz, Object postObject) {
		netHelper.netPost(threadName, methodString, postString, clazz, postObject);
	}

	public void netPost(String threadName, String webAddressStr, String postString, Class<?> clazz, Object postObject, NetProcessor processor) {
		netHelper.netPost(threadName, webAddressStr, postString, clazz, postObject, processor);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Hands the result to pendingResultFragment once and then clears it, so a later result takes
	 * the normal path.
	 */
	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
		if (pendingResultFragment == null) {
			super.onActivityResult(arg0, arg1, arg2);
		} else {
			pendingResultFragment.onActivityResult(arg0, arg1, arg2);
			pendingResultFragment = null;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Built here rather than in onCreate, so it exists as soon as the fragment is attached.
		netHelper = new FragmentNetHelper(this, this);
	}

	@Override
	public void onDestroy() {
		netHelper.stopNetWork();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Searched in the fragment's own view, not the activity's, so each fragment layout
		// supplies its own action bar.
		mActionBar = (OFActionBar) getView().findViewById(R.id.actionBar);
		if (null != mActionBar) {
			mActionBar.setCarSelectListener((CarSelectListener)null);
		}
	}

	public void setLeftBtn(int ResId, OnClickListener l) {
		if (null != mActionBar) {
			mActionBar.setLeftButton(ResId, l);
		}
	}

	public void setRightBtn(int ResId, OnClickListener l) {
		if (null != mActionBar) {
			mActionBar.showBottomButtonRes(ResId, l);
		}
	}

	public void setRightBtn(String ResId, OnClickListener l) {
		if (null != mActionBar) {
			mActionBar.showBottomButton(ResId, l);
		}
	}

	public void setRightImageBtn(int resId, OnClickListener l) {
		if (null != mActionBar) {
			mActionBar.setRightButtonImage(resId, l);
		}
	}

	public void setRightImageBtn(OnClickListener l) {
		if (null != mActionBar) {
			mActionBar.setRightButtonListener(l);
		}
	}

	public void setTitles(int ResId) {
		if (null != mActionBar) {
			mActionBar.setTitleRes(ResId);
		}
	}

	public void setTitles(String ResId) {
		if (null != mActionBar) {
			mActionBar.setTitle(ResId);
		}
	}

	public void showProgressHUD(int titleId, String message) {
		netHelper.showProgress(getResources().getText(titleId).toString(), message);
	}

	public void showProgressHUD(String title, String message) {
		netHelper.showProgress(title, message);
	}

	/**
	 * Throws if the fragment is not attached, since getActivity() is then null.
	 */
	public void showToast(String result) {
		getActivity().runOnUiThread(new FragmentMessageTask(this, result));
	}

	@Override
	public void startActivityForResult(Intent arg0, int arg1) {
		// support-v4 r7 has no nested fragments (no getParentFragment): every fragment is top-level
		// in the activity's manager, so this fragment starts the activity and gets the result.
		Fragment current = this;
		if (current == this) {
			super.startActivityForResult(arg0, arg1);
		} else {
			if (current instanceof BaseFragment)
				((BaseFragment) current).pendingResultFragment = this;
			current.startActivityForResult(arg0, arg1);
		}
	}

	/**
	 * Uses the same bean-then-raw-JSON choice of result note as the activity.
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
		dissmisProgressHUD();
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {

	}
}
