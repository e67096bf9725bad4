/*
 * Lists places of one service type near a given point, one server page at a time. onCreate takes
 * the coordinates, type and title from the intent and asks for page 0. The prev and next buttons
 * ask for the page beside the current one, and uiSuccess refills the adapter and updates the
 * paging controls from the reply. Tapping a row opens the shop details.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.adapter.PoiSearchAdapter;
import com.tordalia.app.bean.PoiSearchDistanceBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.List;

public class PoiSearchListActivity extends BaseActivtiy implements View.OnClickListener,AdapterView.OnItemClickListener {
	private String longitudeString;// 经度;
	private String latitudeString;// 纬度;
	private String serviceType;
	private int pageNo;
	private Button prevButton;
	private Button nextButton;
	private TextView pageText;
	private ListView listView;
	private PoiSearchAdapter adapter;
	String typeName;
	List<PoiSearchDistanceBean.PoiData> poiList;

	/**
	 * Every request uses the coordinates and service type read in onCreate, with only the page
	 * number changing.
	 */
	private void loadPage(int page){
		showProgressHUD("", "POISearchDistance");
		netPost("POISearchDistance", PackagePostData.POISearchDistance(longitudeString, latitudeString, serviceType, page), PoiSearchDistanceBean.class);
	}

	@Override
	public void onClick(View v) {
		// pageNo holds the page number of the last reply, or 0 before any reply has arrived.
		if(v==prevButton){
			loadPage(pageNo-1);
		}else if(v==nextButton){
			loadPage(pageNo+1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_search_list);
		prevButton = (Button) findViewById(R.id.prevBtnPoiService);
		prevButton.setOnClickListener(this);
		nextButton = (Button)findViewById(R.id.nextBtnPoiService);
		nextButton.setOnClickListener(this);
		pageText=(TextView)findViewById(R.id.pageTextPoiService);
		listView = (ListView) findViewById(R.id.menu_listview);
		longitudeString = getIntent().getStringExtra("longitudeString");
		latitudeString = getIntent().getStringExtra("latitudeString");
		serviceType = getIntent().getStringExtra("serviceType");
		typeName = getIntent().getStringExtra("selectTypeName");
		setTitles(typeName);
		listView.setOnItemClickListener(this);
		adapter = new PoiSearchAdapter(this);
		listView.setAdapter(adapter);
		// 请求网络
		loadPage(0);
		setRightBtn(R.string.map_show, new PoiSearchListMapClickListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		// The row object is read from the list's own adapter and cast to PoiData.
		Object itemAtPosition = adapter.getAdapter().getItem(position);
		PoiSearchDistanceBean.PoiData bean = (PoiSearchDistanceBean.PoiData) itemAtPosition;
		Intent intent = new Intent(this, ShopDetialActivity.class);
		intent.putExtra("iconUrl", bean.logoPic);
		intent.putExtra("poiId", bean.poiId);
		intent.putExtra("isVendor", bean.isVendor);
		startActivity(intent);
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		Log.e("uiSuccess", "uiSuccess");
			// This activity posts only the POISearchDistance request, so every reply is cast to
			// PoiSearchDistanceBean.
			PoiSearchDistanceBean bean = (PoiSearchDistanceBean) msg.responsebean;
			// Rows from the previous page are removed before the new ones are added.
			adapter.getPoiItems().clear();
			int totalPage=bean.pages;
			pageNo=bean.pageNo;
			poiList = bean.detail.POIArray;
			// Pages are zero-based: with pages 3 and pageNo 2, prev stays visible, next is hidden
			// and the text shows page 3 of 3.
			if(totalPage!=0){
				if(pageNo==0){
					prevButton.setVisibility(View.INVISIBLE);
				}else{
					prevButton.setVisibility(View.VISIBLE);
				}
				if(pageNo==totalPage-1){
					nextButton.setVisibility(View.INVISIBLE);
				}else{
					nextButton.setVisibility(View.VISIBLE);
				}
				pageText.setText(String.format(getString(R.string.common_page), pageNo+1, totalPage));
				for (PoiSearchDistanceBean.PoiData poiData : bean.detail.POIArray) {
					adapter.getPoiItems().add(poiData);
				}
				adapter.notifyDataSetChanged();
			}else{
				prevButton.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
				pageText.setText(R.string.result_none);
			}
			
		}
}
