/*
 * Shows a health check for the current car as five sections (power, chassis, body, general
 * network, other), each with its item count. Above them sit a summary line with the score and a
 * share button. onCreate draws zero-count placeholder sections and then requests the exam events.
 * uiSuccess rebuilds the sections from the response, and uiFailure or uiError put the placeholders
 * back. Choosing another car in the action bar requests both the events and the latest score
 * again, and updateScoreView shows the new score.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.fragment.HomePageFragment;
import com.tordalia.app.adapter.SystemManageAdapter;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.GetLastVehicleExamV1Bean;
import com.tordalia.app.bean.VehicleExamBean;
import com.tordalia.app.bean.VehicleExamBean.VehicleExam;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class VehicleExamEventActivity extends BaseActivtiy implements CarSelectListener{
	/**
	 * Each list keeps one section from the last successful response; the other list has its
	 * parameter values blanked.
	 */
	ArrayList<VehicleExam> powerList;
	ArrayList<VehicleExam> chassisList;
	ArrayList<VehicleExam> bodyList;
	ArrayList<VehicleExam> genericNetworkList;
	ArrayList<VehicleExam> otherList;
	
	
	/**
	 * Score text comes from the intent extra "scoreValue" or from the latest-exam response;
	 * parseScore turns it into the number that decides whether sharing is enabled.
	 */
	String score="";
	TextView summaryView;
	TextView carNameView;
 	private ListView examListView;
	SystemManageAdapter eventAdapter;
	private Button examButton;
	
	String vehicleObjId="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_exam_event_activity);
		setTitles(R.string.vehicle_exam_text);
		mActionBar.setCarSelectListener(this);
		setRightBtn(R.string.exam_fault_history, new VehicleExamFaultClickListener(this));
		
		
		// Without a current car the method returns here, before any view is bound or any request
		// is sent.
		if (MyApplication.getCurrentCar() == null) {
			vehicleObjId="";
			return;
		}else {
			vehicleObjId=MyApplication.getCurrentCar().objId;
		}
		
		score = getIntent().getStringExtra("scoreValue");
		summaryView = (TextView) findViewById(R.id.summaryView);// 申明体检项目的概况
		carNameView = (TextView)findViewById(R.id.carNameView);
		// Spaces in the car name become line breaks, so each word sits on its own line.
		carNameView.setText(MyApplication.getDatabase().carName.replace(" ", "\n"));

		examButton = (Button)findViewById(R.id.examButton);
		examButton.setOnClickListener(new VehicleExamShareClickListener(this));

		examListView = (ListView) findViewById(R.id.listView);
		eventAdapter = new SystemManageAdapter(examListView.getContext());
		examListView.setAdapter(eventAdapter);
		examListView.setOnItemClickListener(new VehicleExamItemClickListener(this));

		
		// The score summary comes first, then the placeholder sections, so the list is not empty
		// while the request runs.
		updateScoreView();
		populateDefaultItems();
		
		requestExamEvent();
	}

	/**
	 * 请求事件
	 */
	private void requestExamEvent() {
		// Both requests are skipped while no vehicle id is known.
		if (!TextUtils.isEmpty(vehicleObjId)) {
			showProgressHUD("", "getVehicleExamEvent");
			String url = PackagePostData.getVehicleExamEvent(vehicleObjId);
			netPost("getVehicleExamEvent", url, VehicleExamBean.class);
		}
	}
	/**
	 * 请求最后得分
	 */
	private void requestLastExam() {
		if (!TextUtils.isEmpty(vehicleObjId)) {
			String url = PackagePostData.getLastVehicleExamV1(vehicleObjId);
			// This request shows no progress HUD, unlike the events request.
			netPost("getLastVehicleExamV1", url, GetLastVehicleExamV1Bean.class);
		}
	}
	
	/**
	 * Builds the five sections with a count of 0; the keys run 0 to 4 because each key is the map
	 * size at insertion time.
	 */
	private void populateDefaultItems() {
		Map<Integer, Object> items = eventAdapter.getItems();
		eventAdapter.clearItems();
		eventAdapter.notifyDataSetChanged();

		VehicleExamItem examItem = new VehicleExamItem(this, getResources().getString(R.string.power_exam), "power", R.drawable.power_para, 0);
		items.put(items.size(),examItem);
		examItem = new VehicleExamItem(this, getResources().getString(R.string.chassis_exam), "chassis", R.drawable.dacong, 0);// 底盘
		items.put(items.size(), examItem);
		examItem = new VehicleExamItem(this, getResources().getString(R.string.body), "body", R.drawable.truck, 0);// 车身
		items.put(items.size(), examItem);
		examItem = new VehicleExamItem(this, getResources().getString(R.string.genericnetwork), "genericNetwork", R.drawable.xingshi, 0);// 一般网络
		items.put(items.size(), examItem);
		examItem = new VehicleExamItem(this, getResources().getString(R.string.text_other_), "other", R.drawable.gada, 0);//其他
		items.put(items.size(), examItem);
		
		eventAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns -1 for text that is not an integer, including null and "--"; for example "85" gives
	 * 85.
	 */
	public int parseScore(String str) {
		int scoreValue = -1;
		try {
			scoreValue = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return scoreValue;
	}

	public int countItems(ArrayList<VehicleExam> details) {
		if (details == null)
			return 0;

		return details.size();
	}

	public void updateScoreView() {
		String carBrand = MyApplication.getCurrentCar() == null ? "" : MyApplication.getCurrentCar().getLpnoName();
		// An empty score shows as "--"; the car's plate name, or an empty string without a current
		// car, fills the first slot of the score_share format.
		carBrand = String.format(getString(R.string.score_share), carBrand, StringUtils.isEmpty(score) ? "--" : score);

		summaryView.setText(carBrand);
		// Sharing is allowed only for a positive score, so "0", "--" and null all disable the
		// button.
		if (parseScore(score) <= 0) {
			examButton.setEnabled(false);
		} else {
			examButton.setEnabled(true);
		}
	}

	/**
	 * A null list counts as zero items; each section goes under the next free index, so call order
	 * sets display order.
	 */
	private void addSection(ArrayList<VehicleExam> list, String displayText, String fixItem, int iconRes) {
		int count=0;
		if (list != null) {
			count=list.size();
		}
		Map<Integer, Object> items = eventAdapter.getItems();
		VehicleExamItem examItem = new VehicleExamItem(this, displayText, fixItem, iconRes, count);
		items.put(items.size(), examItem);
	}
	
	
	@Override
	public void uiSuccess(OFNetMessage msg) {
		if ("getVehicleExamEvent".equals(msg.threadName)) {
			VehicleExamBean responseBean = (VehicleExamBean) msg.responsebean;
			// Existing sections are cleared before the result code is checked.
			eventAdapter.clearItems();
			if (responseBean.result == 0) {
				// Sections are added in the same order as the placeholders: power, chassis, body,
				// general network, other.
				powerList = responseBean.detail.power;// 动力
				addSection(powerList, getResources().getString(R.string.power_exam), "power", R.drawable.power_para);
				chassisList = responseBean.detail.chassis;// 底盘
				addSection(chassisList, getResources().getString(R.string.chassis_exam), "chassis", R.drawable.dacong);
				bodyList = responseBean.detail.body;// 车身
				addSection(bodyList, getResources().getString(R.string.body), "body", R.drawable.truck);
				genericNetworkList = responseBean.detail.genericNetwork;// 一般网络
				addSection(genericNetworkList, getResources().getString(R.string.genericnetwork), "genericNetwork", R.drawable.xingshi);
				otherList =responseBean.detail. other;//其他
				
				// Items in the other group show no parameter value, so each one's paramValue is
				// emptied before the section is built.
				if (otherList != null) {//其他分组不显示参数值
					for (VehicleExam vehicleExam:otherList) {
						vehicleExam.paramValue="";
					}
				}
				addSection(otherList, getResources().getString(R.string.text_other_), "other", R.drawable.gada);
				eventAdapter.notifyDataSetChanged();
			}
		}else if("getLastVehicleExamV1".equals(msg.threadName)){
			GetLastVehicleExamV1Bean objList=(GetLastVehicleExamV1Bean) msg.responsebean;
			// Only examResultType "1" carries a real score; any other type shows
			// HomePageFragment.placeholderText.
			if ("1".equals(objList.detail.examResultType)) {
				score=objList.detail.examScore;
			} else {
				score=HomePageFragment.placeholderText;
			}
			updateScoreView();
		}
	}
	
	@Override
	public void uiFailure(OFNetMessage msg) {
		Toast.makeText(this, msg.errors, Toast.LENGTH_SHORT).show();
		// On a network failure or a server error the message is shown and the zero-count sections
		// return.
		populateDefaultItems();
	}
	
	@Override
	public void uiError(OFNetMessage msg) {
		Toast.makeText(this, msg.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		populateDefaultItems();
	}

	@Override
	public void onCarSelected(CarInfo carInfo) {
		// The new car's id replaces the old one before both requests are sent.
		vehicleObjId=carInfo.objId;
		requestExamEvent();
		requestLastExam();
	}
	
	
	
}
