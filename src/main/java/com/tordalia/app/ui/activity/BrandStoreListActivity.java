/*
 * Lists a product's stores grouped by city. onCreate reads brandId and productId, then loadStores
 * posts "getCityStore" with an identifier for the current car or the stored fallback. uiSuccess
 * flattens each city's stores into StoreInfo rows that carry their city id and name, and appends
 * them to the adapter. Error and failure responses show their message in the empty view instead.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.StoreAdapter;
import com.tordalia.app.bean.GetCityStoreListBean;
import com.tordalia.app.bean.GetCityStoreListBean.City;
import com.tordalia.app.bean.GetCityStoreListBean.Store;
import com.tordalia.app.info.StoreInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.util.ArrayList;

public class BrandStoreListActivity extends BaseActivtiy {
    private StickyListHeadersListView listView;
    StoreAdapter adapter;

    TextView emptyView;

    String brandId;
    String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brandstore_activity);
        setTitles(R.string.brandstore_cityandcountry);
        mActionBar.hideRightButtons();

        Intent intent = getIntent();
        brandId = intent.getStringExtra("brandId");
        productId = intent.getStringExtra("productId");

        listView = (StickyListHeadersListView) findViewById(R.id.brand_store_listview);
        adapter = new StoreAdapter(this);
        listView.setAdapter(adapter);

        emptyView = (TextView) findView(R.id.textview_empty);

        listView.setOnItemClickListener(new BrandStoreItemClickListener(this));

        loadStores();
        adapter.notifyDataSetChanged();
    }

    private void loadStores() {
        String identifyNum = "";
        // Uses the current car's vspId and falls back to sslManager when there is no car. The next
        // line also falls back when vspId is "", so a car with an empty vspId still sends
        // sslManager.
        if (null == MyApplication.getCurrentCar()) {
            identifyNum = MyApplication.getCarInfoStore().sslManager;
        } else {
            identifyNum = MyApplication.getCurrentCar().vspId;
        }
        identifyNum = "".equals(identifyNum) ? MyApplication.getCarInfoStore().sslManager : identifyNum;

        showProgressHUD(null, "getCityStore");
        netPost("getCityStore",
                PackagePostData.getCityStore(identifyNum, MyApplication.getCarInfoStore().deviceId, productId),
                GetCityStoreListBean.class);
    }

    private void showEmptyMessage(String message) {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(message);
    }

    @Override
    public void uiError(OFNetMessage netMessage) {
        // The text comes from the response bean's resultNote here, while uiFailure uses
        // netMessage.errors.
        showEmptyMessage(netMessage.responsebean.resultNote);
    }

    @Override
    public void uiFailure(OFNetMessage netMessage) {
        showEmptyMessage(netMessage.errors);
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        // Rows are appended to the adapter's list without clearing it, so each successful response
        // adds to what is already shown.
        GetCityStoreListBean responsebean = ((GetCityStoreListBean) netMessage.responsebean);
        ArrayList<City> cityList = responsebean.detail.cityList;
        for (int i = 0; i < cityList.size(); i++) {
            City city = cityList.get(i);
            String cityId = city.cityId;
            String cityName = city.cityName;
            ArrayList<Store> storeList = city.storeList;
            for (int j = 0; j < storeList.size(); j++) {
                Store store = storeList.get(j);
                StoreInfo storeInfo = new StoreInfo();
                storeInfo.cityId = cityId;
                storeInfo.cityName = cityName;
                storeInfo.storeId = store.storeId;
                storeInfo.storeName = store.storeName;
                storeInfo.salePhone = store.salePhone;
                storeInfo.servicePhone = store.servicePhone;
                storeInfo.rescuePhone = store.rescuePhone;
                adapter.getStores().add(storeInfo);
            }
        }

        // Emptiness is judged by city count, not store count. A response with one city and an
        // empty storeList adds no rows yet hides the empty view.
        if (cityList.size() <= 0) {
            showEmptyMessage(getString(R.string.brandstor_nostore));
        } else {
            emptyView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

}
