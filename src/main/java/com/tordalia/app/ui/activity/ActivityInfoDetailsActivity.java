/*
 * Shows the detail of one information item chosen by the "newsId" extra. onCreate hides the
 * content, posts the detail request ("cmsInfo4zt"), posts a click-statistics request when asked
 * to, and then sets up the web view. Responses come back through uiSuccess, uiError and uiFailure,
 * which dispatch on the thread name. A detail response fills the header views, loads the item's
 * URL and sets the bottom action button from preorderStatus. An apply request
 * ("addVehicleBusinessHis") updates that status and the button when it succeeds.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.ActivityInfoBean;
import com.tordalia.app.bean.ActivityInfoBean.InfoContent;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseWebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

// 活动资讯详情
public class ActivityInfoDetailsActivity extends BaseWebActivity {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView publishTimeView;
	private TextView departmentView;
	String preorderStatus;

	private TextView timeView;

	private WebView webView;
	Bundle extras;

	LinearLayout bottomLayout;
	LinearLayout contentLayout;

	private String newsId, infoTitle;

	private int pageNo = 0;

	/**
	 * Maps preorderStatus to the bottom button. "0" gives an apply button with a listener, "2"
	 * gives a disabled "canceled" button, and "3" gives a "have_in_time" button with a listener.
	 * Any other value, including null and the "1" set after a successful apply, gives a disabled
	 * "applyed" button.
	 */
	private void configureActionButton(final String title) {
		// 仅 menuId 为 2 时才显示报名按钮
		if (!"2".equals(extras.getString("menuId"))) {
			return;
		}

		if ("0".equals(preorderStatus)) {
			mActionBar.showBottomButtonRes(R.string.activity_apply, new ActivityDetailsDeleteClickListener(this, title));
		} else if ("2".equals(preorderStatus)) {
			mActionBar.showBottomButtonRes(R.string.canceled, null);
			mActionBar.setFocusable(false);
			mActionBar.setEnabled(false);
			mActionBar.setClickable(false);
		} else if ("3".equals(preorderStatus)) {
			mActionBar.showBottomButtonRes(R.string.have_in_time, new ActivityInfoDetailsClickListener(this));
		} else {
			mActionBar.showBottomButtonRes(R.string.applyed, null);
			mActionBar.setFocusable(false);
			mActionBar.setEnabled(false);
			mActionBar.setClickable(false);
		}
	}

	/**
	 * Posts the detail request for newsId. The thread name "cmsInfo4zt" also keys the progress
	 * HUD, and any success that is neither statistics nor apply is routed to showDetail. When no
	 * car is current, an empty vehicle id is sent.
	 */
	public void createImageFile() {
		showProgressHUD("", "cmsInfo4zt");
		String tooken = MyApplication.getCarInfoStore().peccancyVersionUrl;
		String vehicleId = MyApplication.getCurrentCar() != null ? MyApplication.getCurrentCar().objId : "";

		netPost("cmsInfo4zt", PackagePostData.cmsInfoDetail(newsId, tooken, vehicleId), ActivityInfoBean.class);
	}

	/**
	 * The bean fields are read in order, and the button is configured before the time is parsed. A
	 * publishTime that does not match "yyyy-MM-dd HH:mm" throws ParseException, which is caught.
	 * In that case the title, department and button are already updated, but the time label and
	 * the web page are not.
	 */
	public void showDetail(ActivityInfoBean ActivityInfoBean) {
		contentLayout.setVisibility(View.VISIBLE);

		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat shortFormat = new SimpleDateFormat("MM-dd HH:mm");

		String publishTime = "";
		try {
			infoTitle = ActivityInfoBean.detail.infoTitle;
			publishTime = ActivityInfoBean.detail.publishTime;
			preorderStatus = ActivityInfoBean.detail.preorderStatus;
			configureActionButton(infoTitle);
			String carrierDepteName = ActivityInfoBean.detail.carrierDepteName;
			ArrayList<InfoContent> imageArrayList = ActivityInfoBean.detail.infoContent;

			publishTimeView.setText(infoTitle);
			departmentView.setText(carrierDepteName);

			calendar.setTime(format.parse(publishTime));
			// Reformats the parsed time without the year. For example, "yyyy-MM-dd 09:05" becomes
			// "MM-dd 09:05".
			timeView.setText(shortFormat.format(calendar.getTime()));
			
			webView.loadUrl(ActivityInfoBean.detail.infoUrl);

		} catch (ParseException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * The statistics result is never acted on: uiSuccess skips it, and the error handlers leave
	 * the screen as it is.
	 */
	public void recordClick(String id) {
		showProgressHUD("", "clickStatistics");
		netPost("clickStatistics", PackagePostData.clickStatistics("cmsInfoDetail", id, MyApplication.getCarInfoStore().peccancyVersionUrl),
				OFBaseBean.class);
	}

	/**
	 * On success, uiSuccess sets preorderStatus to "1" and replaces the button with a
	 * "have_applyed" label that has no listener.
	 */
	public void applyActivity() {
		String vehicleId = MyApplication.getCurrentCar() != null ? MyApplication.getCurrentCar().objId : "";

		showProgressHUD("", "addVehicleBusinessHis");
		netPost("addVehicleBusinessHis", PackagePostData.cmsApply4Activity(newsId, MyApplication.getCarInfoStore().peccancyVersionUrl, vehicleId),
				ActivityInfoBean.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_details);
		mActionBar.hideRightButtons();

		extras = getIntent().getExtras();

		// A menuId of "1" picks one title. Any other value, or a missing one, picks the other.
		if ("1".equals(extras.getString("menuId"))) {
			setTitles(R.string.home_text_weizhangchaxun);
		} else {
			setTitles(R.string.home_text_zhinan_huodong);
		}

		// getInt returns 0 when the key is absent, so the click is recorded only when the extra is
		// exactly 1.
		int statistics = extras.getInt("statistics");

		publishTimeView = (TextView) findViewById(R.id.publishTime);
		departmentView = (TextView) findViewById(R.id.carrierDepteName);
		timeView = (TextView) findViewById(R.id.timeTextView);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
		contentLayout = (LinearLayout) findViewById(R.id.image_list);
		// Both areas start hidden. showDetail reveals the content, and only a failed
		// non-statistics request reveals the bottom close bar.
		bottomLayout.setVisibility(View.INVISIBLE);
		contentLayout.setVisibility(View.INVISIBLE);

		newsId = extras.getString("newsId");

		createImageFile();

		if (statistics == 1) {
			recordClick(newsId);
		}

		webView = setupWebView(R.id.web_view);

	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		// A failed apply shows only a toast. A failed click-statistics request is ignored. Any other
		// failed request hides the content and shows the bottom close bar instead.
		if ("addVehicleBusinessHis".equals(netMessage.threadName)) {
			Toast.makeText(this, netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		} else if (!"clickStatistics".equals(netMessage.threadName)) {
			contentLayout.setVisibility(View.INVISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);

			Button closeBtn = (Button) findViewById(R.id.close_button);
			closeBtn.setOnClickListener(new ActivityInfoDetailsClickListener2(this));
		}
	}

	/**
	 * Routes by thread name in the same way as uiError. The toast text comes from
	 * netMessage.errors instead of the response bean's resultNote, and the close button gets a
	 * different listener.
	 */
	@Override
	public void uiFailure(OFNetMessage netMessage) {
		if ("addVehicleBusinessHis".equals(netMessage.threadName)) {
			Toast.makeText(this, netMessage.errors, Toast.LENGTH_SHORT).show();
		} else if (!"clickStatistics".equals(netMessage.threadName)) {
			contentLayout.setVisibility(View.INVISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);

			Button closeBtn = (Button) findViewById(R.id.close_button);
			closeBtn.setOnClickListener(new ActivityDetailCloseListener(this));
		}
	}

	/**
	 * The response bean is cast to ActivityInfoBean for both the apply and the detail threads.
	 * Only the detail path reads its fields.
	 */
	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if ("clickStatistics".equals(netMessage.threadName)) {
			// 点击统计无需处理
		} else {
			ActivityInfoBean ActivityInfoBean = (ActivityInfoBean) netMessage.responsebean;

			if ("addVehicleBusinessHis".equals(netMessage.threadName)) {
				preorderStatus = "1";
				mActionBar.showBottomButtonRes(R.string.have_applyed, null);
				Toast.makeText(this, getString(R.string.you_applyed_what, infoTitle), Toast.LENGTH_LONG).show();
			} else {
				showDetail(ActivityInfoBean);
			}
		}
	}
}
