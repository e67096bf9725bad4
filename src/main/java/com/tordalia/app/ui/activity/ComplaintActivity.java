/*
 * Feedback and complaint form whose mode comes from the "Complaint" intent extra. With "0" it
 * files a complaint, and a subtype radio group switches the option list between service and app
 * problems. With "1" it sends app feedback using the car option list. RadioFrame reports each
 * choice to onRadioSelected, which turns the index into the numeric problem code. Submit checks
 * the text length and then posts either a vehicle complaint or an app suggestion; any success
 * thanks the user and closes the screen.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.RadioFrame;
import com.tordalia.app.ui.widget.RadioSelectListener;
import com.tordalia.app.utils.DateUtils;

/**
 * 意见反馈
 */
public class ComplaintActivity extends BaseActivtiy implements OnClickListener, OnCheckedChangeListener, RadioSelectListener {
	/**
	 * Intent extra key holding the mode, "0" for complaints and "1" for app feedback.
	 */
	public static String complaintExtraKey = "Complaint";
	private TextView authNameText;
	private RadioGroup typeGroup, subtypeGroup;
	private TextView subtypeLabel;
	private View subtypeContainer;
	private EditText contentEdit;
	private Button submitButton;
	private RadioFrame optionFrame;
	private String[] serveTypeNames, appTypeNames, carTypeNames;
	/**
	 * Keys passed to RadioFrame.setData and handed back to onRadioSelected, telling which option
	 * list an index belongs to.
	 */
	private String afterSaleKey = "fourS_after", saleKey = "fourS_sale";
	private String carAppKey = "car_myApp";
	/**
	 * True when the app subtype is chosen, so the app option list is used instead of the service
	 * list.
	 */
	private boolean subtypeChecked;
	private static String serveTypeKeyUnused = "fours_serve";
	private static String appTypeKeyUnused = "fours_app";
	
	/**
	 * True only in mode "1"; onClick uses it to choose between submitCarFeed and submitFeedback.
	 */
	private boolean isCarFeed;
	
	private String feedType;
	/**
	 * Problem code set in onRadioSelected; it stays 0 until the option frame reports a selection.
	 */
	private int selectedIndex;
	String requestId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint);

		Intent intent = this.getIntent();
		feedType = intent.getStringExtra(complaintExtraKey);
		// Any other value, including a missing extra, gets the feedback title.
		if ("0".equals(feedType)) {
			// 四s维度
			setTitles(getString(R.string.aio_complainCenter));

		} else {
			setTitles(getString(R.string.aio_feedback));
		}
		this.subtypeContainer = findViewById(R.id.subtypeLayout);
		
		serveTypeNames = getResources().getStringArray(R.array.serve_type_names);
		appTypeNames = getResources().getStringArray(R.array.app_type_names);
		carTypeNames = getResources().getStringArray(R.array.car_type_names);
		initViews();
	}

	private void initViews() {

		authNameText = (TextView) findViewById(R.id.lpno);
		String name = MyApplication.getCurrentCar() == null ? "" : MyApplication.getCurrentCar().authName;
		authNameText.setText(name);
		typeGroup = (RadioGroup) findViewById(R.id.type);
		typeGroup.setOnCheckedChangeListener(this);
		subtypeGroup = (RadioGroup) findViewById(R.id.subtype);
		subtypeGroup.setOnCheckedChangeListener(this);
		subtypeLabel = (TextView) findViewById(R.id.subtype_label);
		// 反馈option
		optionFrame = (RadioFrame) findViewById(R.id.option_frame);
		optionFrame.setSelectListener(this);
		// The service list is the default; only modes "0" and "1" replace it below.
		optionFrame.setData(serveTypeNames, 3, afterSaleKey);
		contentEdit = (EditText) findViewById(R.id.content);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);

		if ("1".equals(feedType)) {
			isCarFeed = true;
			subtypeGroup.setVisibility(View.GONE);
			subtypeLabel.setVisibility(View.VISIBLE);
			// The car list has two columns where the other lists have three, and its codes use
			// carAppKey.
			optionFrame.setData(carTypeNames, 2, carAppKey);
			authNameText.setText(getString(R.string.common_aufoAccount));
			subtypeContainer.setVisibility(View.GONE);
		} else if ("0".equals(feedType)) {
			isCarFeed = false;
			subtypeGroup.setVisibility(View.VISIBLE);
			subtypeLabel.setVisibility(View.GONE);
			if (subtypeChecked) {
				// app
				subtypeChecked = true;
				optionFrame.setData(appTypeNames, 3, saleKey);
			} else {
				subtypeChecked = false;
				optionFrame.setData(serveTypeNames, 3, afterSaleKey);
			}
			subtypeContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When the current car has no authId (null or empty), a fixed default id is sent; otherwise
	 * the car's own authId is. The time is formatted to the minute, and the problem id is
	 * selectedIndex as text.
	 */
	public void submitFeedback() {
		if (MyApplication.getCurrentCar().authId==null||MyApplication.getCurrentCar().authId.equals("")) {
			String carId=MyApplication.getCurrentCar().objId;
			String condateTime= DateUtils.formatNow("yyyy-MM-dd HH:mm");
			String problemId= selectedIndex+"";
			String authId="dinacarrierD001";// 默认
			String contents=contentEdit.getText().toString();
			requestId = PackagePostData.vehicleComplain(carId, condateTime, problemId, authId, contents);
		}else {
			String carId=MyApplication.getCurrentCar().objId;
			String condateTime= DateUtils.formatNow("yyyy-MM-dd HH:mm");
			String problemId= selectedIndex+"";
			String authId=MyApplication.getCurrentCar().authId;
			String contents=contentEdit.getText().toString();
			requestId = PackagePostData.vehicleComplain(carId, condateTime, problemId, authId, contents);
		}
		
		showProgressHUD("", "foursFeed");
		netPost("foursFeed", requestId, null);
	}

	/**
	 * App feedback is sent with the stored user id and the selected subject code, and it does not
	 * need a current car.
	 */
	public void submitCarFeed() {
		String feedbackTime = DateUtils.formatNow("yyyy-MM-dd HH:mm");
		String contractSubject = selectedIndex + "";
		String note = contentEdit.getText().toString();
		String userIds = MyApplication.getCarInfoStore().userId;
		showProgressHUD("", "carFeed");
		requestId = PackagePostData.gidAppSuggest(userIds, feedbackTime, contractSubject, note);
		netPost("carFeed", requestId, null);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the subtype group changes the option list: the app radio loads the app list keyed
		// with saleKey, and any other choice loads the service list keyed with afterSaleKey.
		if (group == this.subtypeGroup) {
			if (checkedId == R.id.app) {
				optionFrame.setData(appTypeNames, 3, saleKey);
				subtypeChecked = true;
			} else {
				optionFrame.setData(serveTypeNames, 3, afterSaleKey);
				subtypeChecked = false;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == submitButton.getId()) {
			// Checks use the trimmed text, so whitespace alone counts as empty and 121 characters
			// or more are rejected; the submit methods read the field again untrimmed.
			final String str = contentEdit.getText().toString().trim();
			if (str.equals("")) {
				this.showToast(getString(R.string.aio_feedback_emptyTip));
			} else if (str.length() > 120) {
				this.showToast(getString(R.string.aio_feedback_tooLongTip));
			} else {
				if (isCarFeed) {
					submitCarFeed();
				} else {
					// A current car is required only for complaints, since submitFeedback reads
					// its id and authId.
					if (MyApplication.getCurrentCar() == null) {
						this.showToast(getString(R.string.aio_feedback_needCarTip));
						return;
					}
					submitFeedback();
				}
			}
		}
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		String thread = netMessage.threadName;
		if ("foursFeed".equals(thread)) {
			Toast.makeText(this, R.string.aio_feedback_thanks, Toast.LENGTH_SHORT).show();
		} else if ("carFeed".equals(thread)) {
			Toast.makeText(this, R.string.aio_feedback_thanks, Toast.LENGTH_SHORT).show();
		}
		// The screen closes after any successful response, whatever its thread name.
		this.finish();
	}

	@Override
	public void onRadioSelected(int index, String key) {
		if (key.equals(afterSaleKey)) {
			this.selectedIndex = index + 101;
		} else if (key.equals(saleKey)) {
			this.selectedIndex = index + 1;
		} else if (key.equals(carAppKey)) {
			this.selectedIndex = index + 1;
		}
	}
}
