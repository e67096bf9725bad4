/*
 * Service hub with two grids of entries. Entries in the first grid carry a category number and a
 * target screen, and a server lookup by category decides whether the user goes to a single web
 * page or to the entry's own screen. The second grid opens its screens through a simpler click
 * listener with no lookup. selItem holds the entry being resolved and must be set before the
 * lookup reply reaches uiSuccess.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehServiceUrlConfigBean;
import com.tordalia.app.bean.VehServiceUrlConfigBean.VehServiceUrlConfigInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.base.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceFor4SActivity extends BaseActivtiy {
    /**
     * Entry whose lookup is pending; uiSuccess reads its category, title and target class, so it
     * must not be null when a reply arrives.
     */
    ServiceItem selItem;
    /**
     * Posts the lookup under the thread name "getVehServiceUrlConfig" with the search type, car id
     * and category; the category is also passed to netPost along with the bean class.
     */
    public void requestServiceUrl(String carId, int searchType, int category) {
        showProgressHUD("getVehServiceUrlConfig");
        String query;
        query = PackagePostData.getVehServiceUrlConfig(searchType, carId, category);
        showProgressHUD("getVehServiceUrlConfig");
        netPost("getVehServiceUrlConfig", query, VehServiceUrlConfigBean.class,category);
    }
    
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_for4s);
        setTitles(R.string.service_4s);
        GridView service1 = (GridView) findViewById(R.id.service1);
        RelativeLayout layout_line = (RelativeLayout) findViewById(R.id.layout_line);
        layout_line.setOnClickListener(new ServiceBookingClickListener(this));
        ServiceItemAdapter adapter1 = new ServiceItemAdapter(this);
        List<ServiceItem> items1 = new ArrayList<ServiceItem>();
        // Each entry pairs a target screen with drawable and string resources and a trailing
        // category number; the entry with -1 targets CommonWebActivity directly.
        items1.add(new ServiceItem(this, NewServiceListActivity.class, R.drawable.ic4_40sxxh, R.string.name_40shd, R.string.name_40shd2, 3));
        items1.add(new ServiceItem(this, NewServiceListActivity.class, R.drawable.ic4_qxft, R.string.name_qxft, R.string.name_qxft2, 2));
        items1.add(new ServiceItem(this, NewServiceListActivity.class, R.drawable.ic4_brxx, R.string.name_brxx, R.string.name_brxx2, 1));
        items1.add(new ServiceItem(this, NewServiceListActivity.class, R.drawable.ic4_40swz, R.string.name_40swz, R.string.name_40swz2, 4));
        items1.add(new ServiceItem(this, CommonWebActivity.class, R.drawable.ic4_zcpm, R.string.name_zcpm, R.string.name_zcpm2, -1));
        items1.add(new ServiceItem(this, ServiceListActivity.class, R.drawable.ic4_hxgs, R.string.name_hxgs, R.string.name_hxgs2, 13));
        items1.add(new ServiceItem(this, ServiceListActivity.class, R.drawable.ic4_hbbz, R.string.name_hbbz, R.string.name_hbbz2, 8));
        items1.add(new ServiceItem(this, ServiceListActivity.class, R.drawable.ic4_bydlbz, R.string.name_bydlbz, R.string.name_bydlbz2, 9));
        items1.add(new ServiceItem(this, ServiceListActivity.class, R.drawable.ic4_qcjx, R.string.name_qcjx, R.string.name_qcjx2, 12));
        items1.add(new ServiceItem(this, ServiceListActivity.class, R.drawable.ic4_byfztz, R.string.name_byfztz, R.string.name_byfztz2, 7));
        service1.setAdapter(adapter1);
        adapter1.setItems(items1);
        service1.setOnItemClickListener(new ServiceItemClickListener2(this));
        
        GridView service2 = (GridView) findViewById(R.id.service2);
        List<ServiceItem> items2 = new ArrayList<ServiceItem>();
        // These entries have no category number and are handled by ServiceItemSimpleClickListener.
        items2.add(new ServiceItem(this, PeccQueryActivity.class, R.drawable.ic_pecc_query, R.string.pecc_query, R.string.name_pdcx2));
        items2.add(new ServiceItem(this, RenewalCalculationActivity.class, R.drawable.ic_financial, R.string.financial_account_title,R.string.name_xzjs2));
        items2.add(new ServiceItem(this, MarketingActivity.class, R.drawable.ic_fair, R.string.name_shhd, R.string.name_shhd2));
        items2.add(new ServiceItem(this, MaintainActivity.class, R.drawable.ic_careful, R.string.mantain, R.string.name_xcbf2));
        ServiceItemAdapter adapter2 = new ServiceItemAdapter(this);
        service2.setAdapter(adapter2);
        adapter2.setItems(items2);
        service2.setOnItemClickListener(new ServiceItemSimpleClickListener(this));
    };

    /**
     * No thread name is checked, so every reply reaching this method is read as a
     * VehServiceUrlConfigBean. A multiType of "1" opens CommonWebActivity with the first URL in
     * dataList, so that list must hold at least one item; any other value opens selItem's target
     * class. Both routes pass the category and title resource as extras.
     */
    public void uiSuccess(OFNetMessage netMessage) {
        super.uiSuccess(netMessage);
        VehServiceUrlConfigBean serviceUrlBean = (VehServiceUrlConfigBean) netMessage.responsebean;
        String multiType = serviceUrlBean.detail.multiType;
        List<VehServiceUrlConfigInfo> vehServiceUrlInfo = serviceUrlBean.detail.dataList;
        if("1".equals(multiType)){
            String url = vehServiceUrlInfo.get(0).url;
            Intent intent = new Intent(ServiceFor4SActivity.this, CommonWebActivity.class);
            intent.putExtra("category", selItem.category);
            intent.putExtra("titleName", selItem.titleRes);
            intent.putExtra("url", url);
            startActivity(intent);
            
        }else{
            Intent intent = new Intent(ServiceFor4SActivity.this, selItem.targetClass);
            intent.putExtra("category", selItem.category);
            intent.putExtra("titleName", selItem.titleRes);
            startActivity(intent);
        }
    }
}
