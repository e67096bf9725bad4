/*
 * Pages the current car's business history records. loadData shows the footer spinner and posts
 * "vehicleBusinessHisList" for pageNo, and uiSuccess passes the returned list to onPageLoaded.
 * reload resets pageNo to 0, clears the adapter's items and loads again. It runs when the add
 * screen returns result code 1000.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.BusinessHistoryAdapter;
import com.tordalia.app.bean.BusinessHisListBean;
import com.tordalia.app.bean.BusinessHisListBean.Business;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;

import java.util.List;

/**
 * 业务历史记录列表类。继承自AbstractPathLikeListActivity
 */
public class BusinessHistoryListActivity extends AbstractPathLikeListActivity<Business> {

    private String vehicleId;

    /**
     * Clearing the items and resetting to page 0 before loading keeps the first page from being
     * appended after rows already shown.
     */
    private void reload() {
        pageNo = 0;
        ((BusinessHistoryAdapter) adapter).getItems().clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    protected void loadData() {
        footView.showLoading();
        cancelNet("vehicleBusinessHisList");
        netPost("vehicleBusinessHisList", PackagePostData.findVehicleBusinessHisList(vehicleId, "", pageNo),
                BusinessHisListBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1000, which AddBusinessHisActivity sets after a successful save,
        // triggers a reload. The request code is not checked.
        if (resultCode == 1000) {
            reload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vehicleId = MyApplication.getCurrentCar().objId;
        mActionBar.hideRightButtons();

        setActionBarWidth(R.dimen.actionbar_menu_item_width_3);
        // The adapter is created with the width taken from the dimension set on the line above, so
        // setActionBarWidth must come first.
        initList(R.string.no_businesshis, new BusinessHistoryAdapter(this, actionBarWidth));
        setRightBtn(R.string.add, new BusinessHistoryAddClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        List<Business> businessList = ((BusinessHisListBean) netMessage.responsebean).detail.vehicleBusinessHisList;
        super.onPageLoaded(netMessage, businessList);
    }

}
