/*
 * Lays out a grid of car service entries that open H5WebActivity, plus three rows wired to
 * InsuranceBuyClickListener, InsuranceOrderClickListener and PeccQueryClickListener. onCreate runs
 * initGrid before initClickListeners because the latter uses the row layouts that initGrid looks
 * up.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车服务
 */
public class ServiceForCarActivity extends BaseActivtiy {
    
    private RelativeLayout carLayout;
    private RelativeLayout serviceLayout;
    private RelativeLayout friendLayout;
    
    /**
     * Besides filling the grid, this finds the three row layouts; initClickListeners would hit
     * null fields if it ran first.
     */
    private void initGrid() {
        carLayout = (RelativeLayout) findViewById(R.id.service_for_car);
        serviceLayout = (RelativeLayout) findViewById(R.id.service_for_service);
        friendLayout = (RelativeLayout) findViewById(R.id.service_for_friend);
        
        GridView service_gridview = (GridView) findViewById(R.id.service1);
        ServiceCarAdapter serviceAdapter = new ServiceCarAdapter(this);
        List<ForCarServiceItem> items1 = new ArrayList<ForCarServiceItem>();
        // Each entry targets H5WebActivity with drawable and string resources and a string code,
        // here "5", "6", "3", "7" and "8" in grid order.
        items1.add(new ForCarServiceItem(this, H5WebActivity.class, R.drawable.ic4_40sxxh, R.string.name_40shd, R.string.name_40shd2, "5"));
        items1.add(new ForCarServiceItem(this, H5WebActivity.class, R.drawable.ic4_qxft, R.string.name_qxft, R.string.name_qxft2, "6"));
        items1.add(new ForCarServiceItem(this, H5WebActivity.class, R.drawable.ic4_bydlbz, R.string.name_bydlbz, R.string.name_qxbd2, "3"));
        items1.add(new ForCarServiceItem(this, H5WebActivity.class, R.drawable.ic4_qcjx, R.string.name_qcjx, R.string.name_qcjx2, "7"));
        items1.add(new ForCarServiceItem(this, H5WebActivity.class, R.drawable.ic4_byfztz, R.string.name_byfztz, R.string.name_byfztz2, "8"));
        service_gridview.setAdapter(serviceAdapter);
        serviceAdapter.setItems(items1);
        service_gridview.setOnItemClickListener(new ServiceCarItemClickListener(this));
    }
    
    /**
     * Each row gets its own listener object built with this activity.
     */
    private void initClickListeners(){
        carLayout.setOnClickListener(new InsuranceBuyClickListener(this));
        serviceLayout.setOnClickListener(new InsuranceOrderClickListener(this));
        friendLayout.setOnClickListener(new PeccQueryClickListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_for_car);
        setTitles("");
        initGrid();
        initClickListeners();
    }
}
