/*
 * Shows one rental vehicle's details. On create it builds a list of labelled rows with blank
 * values from the rent_model string array, then posts a vehicleRentDetail request for the intent's
 * recUid. When the response arrives, uiSuccess adds the picture URLs to the pager and writes each
 * detail field into the row at a fixed index, 0 to 11. The rows must exist before uiSuccess runs,
 * and the order of rent_model must match those indexes, or values land under the wrong label.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.adapter.ImagePagerAdapter;
import com.tordalia.app.adapter.StringPair;
import com.tordalia.app.adapter.StringPairAdapter;
import com.tordalia.app.bean.RentVehicleInfoBean;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.xthird.viewpage.CirclePageIndicator;

public class RentCarDetailActivity extends BaseActivtiy {
	ListView listView;
	StringPairAdapter vehicleAdapter;
	ViewPager picturePager;
	ImagePagerAdapter pictureAdapter;
	String[] labels ; 
	
	String phone;


    /**
     * Adds one StringPair per label, in array order, so row i carries labels[i] and waits for its
     * value from uiSuccess.
     */
    private void initDetailItems() {
    	
    	
		for (int i = 0; i < labels.length; i++) {
			StringPair item = new StringPair(vehicleAdapter);
			item.title = labels[i] ;
			vehicleAdapter.getPairs().add(item);
		}
		
		vehicleAdapter.notifyDataSetChanged();
    }
    
    private void loadDetail(String recUid) {
		// The HUD tag is the same name that netPost below uses for the request.
		showProgressHUD("", "vehicleRentDetail");
		netPost("vehicleRentDetail", PackagePostData.vehicleRentDetail(recUid), RentVehicleInfoBean.class);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_rent_car_detail);
	    setTitles(R.string.vehicle_details);
	    mActionBar.applyDefaultStyle();
	    setRightBtn(R.string.str_contact_owner, new RentCarDetailClickListener(this));
	    labels=getResources().getStringArray(R.array.rent_model);
	    ((TextView)findViewById(R.id.titleTV)).setText(this.getIntent().getStringExtra("title"));
	    picturePager=(ViewPager)findViewById(R.id.pictureView);
	    pictureAdapter=new ImagePagerAdapter(this);
	    picturePager.setAdapter(pictureAdapter);
	    CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(picturePager);
        listView=(ListView)findViewById(R.id.listView);
        vehicleAdapter=new StringPairAdapter(this);
        listView.setAdapter(vehicleAdapter);
        // Rows are created before the request is posted, so they exist when the response fills
        // them by index.
        initDetailItems();
        loadDetail(getIntent().getStringExtra("recUid"));
    }
    
    @Override
    public void uiSuccess(OFNetMessage netMessage) {
    	RentVehicleInfoBean responsebean=(RentVehicleInfoBean)netMessage.responsebean;
    	// URLs that StringUtils2.isEmpty rejects are skipped, so the pager only gets the remaining
    	// entries.
    	if (responsebean.detail.picUrl.length > 0) {
			for (String url : responsebean.detail.picUrl) {
				if(!StringUtils2.isEmpty(url)){
					pictureAdapter.getImageUrls().add(url);
				}
			}
		}
    	pictureAdapter.notifyDataSetChanged();
    	phone=responsebean.detail.mobilephone;
		vehicleAdapter.setValue(0, responsebean.detail.dailyRentPrice+getString(R.string.yuan));
		vehicleAdapter.setValue(1,  responsebean.detail.monthRentPrice+getString(R.string.yuan));
		vehicleAdapter.setValue(2, responsebean.detail.color);
		// A displacement that already contains "T" is shown as it is, and any other gets a litre
		// suffix: "1.6" becomes "1.6L", while "1.4T" stays "1.4T".
		String engienDisple=responsebean.detail.engineDisplacement.contains("T")?responsebean.detail.engineDisplacement : responsebean.detail.engineDisplacement+"L";
		vehicleAdapter.setValue(3,engienDisple);
		String transmissionType = responsebean.detail.transmissionType;
		String[] modes = getResources().getStringArray(R.array.transmission_modes);
		// The raw transmission code goes to lookupValue together with modeCodes and the
		// transmission_modes strings, and the result is the text for row 4.
		String modeString = VehicleServiceUtils.lookupValue(transmissionType, VehicleServiceUtils.modeCodes, modes);
		vehicleAdapter.setValue(4, modeString);
		vehicleAdapter.setValue(5,responsebean.detail.cityName);
		vehicleAdapter.setValue(6,responsebean.detail.deptName);
		vehicleAdapter.setValue(7,responsebean.detail.deposit+getString(R.string.yuan_deposit));
		vehicleAdapter.setValue(8,responsebean.detail.timeoutPrice+getString(R.string.yuanhuor));
		vehicleAdapter.setValue(9,responsebean.detail.mileoutPrice+getString(R.string.yuanquilometre));
		String driveMode=responsebean.detail.driveMode;
		String[] driveModes=getResources().getStringArray(R.array.driveModes);
		String driveModeStr=VehicleServiceUtils.lookupValue(driveMode, VehicleServiceUtils.sourceCodes, driveModes);
		vehicleAdapter.setValue(10, driveModeStr);
		vehicleAdapter.setValue(11, responsebean.detail.vehicleDesc);
		// A single notify after all twelve setValue calls redraws the list once.
		vehicleAdapter.notifyDataSetChanged();
    }
}
