/*
 * Runs a violation query from four intent extras and lists the results. onCreate posts
 * "peccquery". A successful answer fills the list, or adds a single row carrying the server note
 * when no violations come back, and the query is then recorded under "savePeccOperRecord".
 * requestPosition asks for the car's position at a violation's date and keeps the violation's
 * address in where. Both the success and the error answer to that request open
 * PeccPositionMapActivity with that address.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.PeccQueryBean;
import com.tordalia.app.bean.PeccQueryBean.PeccQueryItem;
import com.tordalia.app.bean.PositionBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.DateUtils;

public class PeccResultsActivity extends BaseActivtiy{

	private String brandId;
	private String engineNo;
	private String vinNo;
	private String city;
	private ListView resultListView;
	private String where;
	private PeccResultsAdapter resultAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peccquery_results_main);
		Intent intent = getIntent();
		// These are the keys PeccQueryActivity writes; brandId holds the plate and also becomes
		// the title.
		brandId = intent.getStringExtra("brandId");
		engineNo = intent.getStringExtra("engineNo");
		vinNo = intent.getStringExtra("vinNo");
		city = intent.getStringExtra("city");
		setTitles(brandId);
		resultListView = (ListView) findViewById(R.id.resultListView);
		resultAdapter = new PeccResultsAdapter(this,this);
		resultListView.setAdapter(resultAdapter);
		requestPeccQuery();
	}
	
	private void requestPeccQuery() {
		// The values are passed in the order city, plate, VIN, engine number.
		netPost("peccquery", PackagePostData.vehiclePeccQueryFor4S(city, brandId, vinNo,
				engineNo), PeccQueryBean.class);
	}
	
	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if(netMessage.threadName.equals("getPosition")){
			PositionBean postionbean = (PositionBean)netMessage.responsebean;
			// A response without detail means no position came back, so only a toast is shown.
			if(postionbean.detail == null){
				Toast.makeText(this, R.string.peccquery_not_find_vehicle, Toast.LENGTH_SHORT).show();
			}else{
				String longitude = postionbean.detail.longitude;
				String latitude = postionbean.detail.latitude;
				Intent intent = new Intent(this, PeccPositionMapActivity.class);
				intent.putExtra("mBrandId", brandId);
				intent.putExtra("where", where);
				intent.putExtra("longitude", longitude);
				intent.putExtra("latitude", latitude);
				startActivity(intent);						
			}
		}else if(netMessage.threadName.equals("peccquery")){
			PeccQueryBean peccQuerybean = (PeccQueryBean)netMessage.responsebean;
			// Old rows are cleared first, so each answer replaces the list instead of extending
			// it.
			resultAdapter.clear();
			if(peccQuerybean.detail.dataList.isEmpty()){
				// An empty result becomes one placeholder row. Its detail is the server's result
				// note, and its date is the current local time in yyyy-MM-dd HH:mm:ss form.
				PeccQueryItem item = new PeccQueryItem();
				item.detail = peccQuerybean.resultNote;
				item.date = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
				resultAdapter.getItems().add(item);
			}else{
				resultAdapter.getItems().addAll(peccQuerybean.detail.dataList);
			}
			resultAdapter.notifyDataSetChanged();
			resultAdapter.notifyDataSetChanged();
			//查询成功之后，保存历史记录
			saveOperRecord(brandId,vinNo,engineNo,city);
		}
	}
	
	final void requestPosition(PeccQueryItem item) {
		where = item.address;
		CarInfo car = MyApplication.getCurrentCar();
		// where is set before posting so that both position callbacks can pass the address on.
		// With no current car the id is sent as an empty string.
		netPost("getPosition", PackagePostData.getPosition(car == null ? "" : car.objId, item.date), PositionBean.class);
	}

	//保存查询历史记录
	private void saveOperRecord(final String peccCity, final String vin,final String frameNumber,final String engineNumber) {
		cancelNet("savePeccOperRecord");
		final String userId = MyApplication.getCarInfoStore().userId;
		final String vehicleId = MyApplication.getCurrentCar()==null?"":MyApplication.getCurrentCar().objId;
		netPost("savePeccOperRecord",
				PackagePostData.savePeccOperRecord(userId, vehicleId, peccCity, vin, frameNumber, engineNumber),null);
	}
	
	@Override
	public void uiError(OFNetMessage netMessage) {
		if(netMessage.threadName.equals("savePeccOperRecord")){
		}else if(netMessage.threadName.equals("peccquery")){
			//显示提示消息
			PeccQueryBean peccQuerybean = (PeccQueryBean) netMessage.responsebean;
			// A failed query also shows a single row holding the server's note and the current
			// time, rather than an empty list.
			resultAdapter.clear();
			PeccQueryItem item = new PeccQueryItem();
			item.detail = peccQuerybean.resultNote;
			item.date = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
			resultAdapter.getItems().add(item);
			resultAdapter.notifyDataSetChanged();
		}else if(netMessage.threadName.equals("getPosition")){
			//显示提示消息
			PositionBean positionBean = (PositionBean) netMessage.responsebean;
			// A failed position lookup still opens the map, with "0" for both coordinates, which
			// the map screen treats as a request to show the current location. The server's note
			// is shown as a toast.
			Intent intent = new Intent(this, PeccPositionMapActivity.class);
			intent.putExtra("mBrandId", brandId);
			intent.putExtra("where", where);
			intent.putExtra("longitude", "0");
			intent.putExtra("latitude", "0");
			this.startActivity(intent);
			showToast(positionBean.resultNote);
		}
	}
}
