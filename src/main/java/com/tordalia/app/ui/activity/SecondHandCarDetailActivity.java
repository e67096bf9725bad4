/*
 * Shows one second-hand car: a picture pager with a dot indicator, three text fields and a tabbed
 * pager whose adapter gets this activity as a SecondHandCarProvider. onCreate posts a detail
 * request for the recUid extra. uiSuccess stores the response bean, adds the picture URLs, fills
 * the text fields and then notifies the tab adapter. Until that response arrives, getSecondHandCar
 * returns null, so anything that reads it through the provider must allow for that.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.adapter.ImagePagerAdapter;
import com.tordalia.app.bean.SecondHandCarBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.SecondHandCarProvider;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.xthird.viewpage.CirclePageIndicator;
import com.tordalia.oxygen.xthird.viewpage.TabPageIndicator;

public class SecondHandCarDetailActivity extends BaseActivtiy implements SecondHandCarProvider{
	private TextView productNameView;
	private TextView displacementView;
	private TextView colorView;
	
	private ImagePagerAdapter pictureAdapter;
	private ViewPager picturePager;
	private ViewPager tabPager;
	private TabPageIndicator tabIndicator;
	private SecondHandCarPagerAdapter tabAdapter;
	private SecondHandCarBean detailBean;
	
	private String recUid;
	private String phone;

	public void loadDetail(){
		showProgressHUD("", "getSecondhandVehicleDetail");
		netPost("getSecondhandVehicleDetail", PackagePostData.getSecondhandVehicleInfo(recUid), SecondHandCarBean.class);
	}
	
	public void setDetailBean(SecondHandCarBean responsebean) {
	    this.detailBean=responsebean;
    }
	
	@Override
    public SecondHandCarBean getSecondHandCar() {
	    return detailBean;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.fragment_second_hand_car_detail);
	    setTitles(R.string.str_car_detail);
	    mActionBar.applyDefaultStyle();
	    productNameView = (TextView) findViewById(R.id.productNameView);
	    displacementView = (TextView) findViewById(R.id.displacementView);
	    colorView = (TextView) findViewById(R.id.colorView);
	    tabPager = (ViewPager) findViewById(R.id.tabPager);
	    tabIndicator = (TabPageIndicator) findViewById(R.id.tabs);
	    tabAdapter = new SecondHandCarPagerAdapter(getSupportFragmentManager(), this);
		// Keeps up to three pages on each side of the current one alive, so tab pages are not
		// rebuilt when swiping between them.
		tabPager.setOffscreenPageLimit(3);
		tabPager.setAdapter(tabAdapter);
		tabIndicator.setViewPager(tabPager);
		picturePager=(ViewPager)findViewById(R.id.pictureView);
	    pictureAdapter=new ImagePagerAdapter(this);
	    picturePager.setAdapter(pictureAdapter);
	    picturePager.setOffscreenPageLimit(3);
	    CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(picturePager);
        // getExtras() must be non-null here, so the activity has to be started with a recUid
        // extra.
        recUid=getIntent().getExtras().getString("recUid");
        loadDetail();
    }
	
	@Override
    public void uiSuccess(OFNetMessage netMessage) {
	    SecondHandCarBean responsebean=(SecondHandCarBean)netMessage.responsebean;
	    setDetailBean(responsebean);
	    // URLs that StringUtils2.isEmpty rejects are skipped.
	    if (responsebean.detail.picUrl.length > 0) {
			for (String url : responsebean.detail.picUrl) {
				if(!StringUtils2.isEmpty(url)){
					pictureAdapter.getImageUrls().add(url);
				}
			}
		}
	    pictureAdapter.notifyDataSetChanged();
		productNameView.setText(responsebean.detail.productName);
		phone=responsebean.detail.mobilephone;
		displacementView.setText(responsebean.detail.displacement);
		colorView.setText(responsebean.detail.color);
		// Because the tab adapter is notified after setDetailBean, any refresh it triggers sees
		// the new bean.
		tabPager.getAdapter().notifyDataSetChanged();
    }

	/**
	 * The empty body replaces the inherited handling without calling super, so a failed request
	 * leaves the screen as it was.
	 */
	@Override
    public void uiFailure(OFNetMessage netMessage) {
	    
    }

	@Override
    public void uiError(OFNetMessage netMessage) {
	    
    }

	
	
}
