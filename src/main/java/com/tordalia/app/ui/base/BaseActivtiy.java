/*
 * A base activity that every screen can extend for network calls, progress display, action bar
 * setup and toasts. onCreate pushes the activity onto the app's activity stack, builds the network
 * helper and default image options, and starts the push agent. onDestroy stops network work before
 * removing the activity from the stack. The NetUiCallback methods report server errors and
 * failures as toasts and hide the progress display when a request finishes.
 */
package com.tordalia.app.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.OFNetWorkThread.NetProcessor;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.app.ui.widget.OFActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.message.PushAgent;

public class BaseActivtiy extends FragmentActivity implements NetUiCallback {
	public OFActionBar mActionBar;
	/**
	 * Created in onCreate, so every net and progress method needs onCreate to have run first.
	 */
	ActivityNetHelper netHelper;
	public DisplayImageOptions options;
	/**
	 * Computed per instance from the runtime class, so subclasses log under their own name.
	 */
	public String TAG = getClass().getSimpleName();

	@Override
	public void InterruptNet(String threadName) {

	}

	/**
	 * An unchecked cast: a wrong type parameter fails with ClassCastException at the call site,
	 * not here.
	 */
	protected <E extends View> E findView(int id) {
		return (E) (findViewById(id));
	}

	public void cancelNet(String threadName) {
		netHelper.cancelNetWork(threadName);
	}

	public void dissmisProgressHUD() {
		netHelper.dismissProgress();
	}

	/**
	 * A null view makes getWindowToken throw; that NullPointerException is caught and nothing
	 * happens.
	 */
	public void hideKeyboard(View v) {
		try {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (NullPointerException e) {
			// nothing to hide
		}
	}

	public void netGet(String threadName, String url, Class<?> clazz) {
		netHelper.netGet(threadName, url, clazz);
	}

	public void netPost(String threadName, String methodString, Class<?> clazz) {
		netHelper.netPost(threadName, methodString, clazz);
	}

	/**
	 * Posts to the fixed app API base address in MyApplication rather than to a caller-supplied
	 * one.
	 */
	public void netPost(String threadName, final String methodString, final Class<?> clazz, final Object postObject) {
		netHelper.netPost(threadName, MyApplication.saasApiFullUrl, methodString, clazz, postObject);
	}

	public void netPost(String threadName, String methodString, String postString, Class<?> clazz) {
		netHelper.netPost(threadName, methodString, postString, clazz);
	}

	public void netPost(String threadName, String methodString, String threadKey, Class<?> clazz, NetProcessor processor) {
		netHelper.netPost(threadName, methodString, threadKey, clazz, processor);
	}

	public void netPost(String threadName, String methodString, String postString, Class<?> clazz, Object postObject) {
		netHelper.netPost(threadName, methodString, postString, clazz, postObject);
	}


	/**
	 * The only overload that goes to netPostInThread, with an explicit web address.
	 */
	public void netPost(String threadName, String webAddress, String methodString, String postString, Class<?> class1, Object object) {
		netHelper.netPostInThread(threadName, webAddress, methodString, postString, class1, object);		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
		netHelper = new ActivityNetHelper(this, this);
		// Image loading shows default_logo both while loading and for an empty URI, and caches in
		// memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_logo).showImageForEmptyUri(R.drawable.default_logo).cacheInMemory(true).cacheOnDisk(true).build();
		PushAgent.getInstance(this).onAppStart();// umeng
		PushAgent.getInstance(this).enable();
	}

	@Override
	protected void onDestroy() {
		// Network work stops before the activity leaves the stack and before the superclass
		// teardown.
		netHelper.stopNetWork();
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Analytics pause and resume are paired through onPause and onResume.
		com.umeng.a.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.MobclickAgent.onResume(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		mActionBar = (OFActionBar) findViewById(R.id.actionBar);
		if (null != mActionBar) {
			setLeftBack();
			mActionBar.setCarSelectListener((CarSelectListener)null);
		}

	}

	public void setLeftBack() {
		setLeftBtn(R.drawable.header_icon_back, new BackClickListener(this));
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

	@Deprecated
	public void setRightMenu() {
		// Marked deprecated; it attaches a group-back click listener to the right image button.
		setRightImageBtn(new ActivityGroupBackClickListener(this));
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

	public void showProgressHUD(String message) {
		netHelper.showProgress("", message);
	}

	public void showProgressHUD(String title, String message) {
		netHelper.showProgress(title, message);
	}

	/**
	 * Posts to the UI thread through runOnUiThread, so it can be called from a worker thread.
	 */
	public void showToast(String result) {
		this.runOnUiThread(new ActivityMessageTask(this, result));
	}

	/**
	 * Prefers the note from the parsed response bean and falls back to the raw JSON's note when no
	 * bean was parsed.
	 */
	@Override
	public void uiError(OFNetMessage msg) {
		if (msg.responsebean != null) {
			Toast.makeText(this, msg.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, msg.rjson.resultNote, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void uiFailure(OFNetMessage msg) {
		Toast.makeText(this, msg.errors, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void uiFinish(OFNetMessage msg) {
		dissmisProgressHUD();
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {

	}

}
