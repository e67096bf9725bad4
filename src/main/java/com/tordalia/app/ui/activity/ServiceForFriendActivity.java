/*
 * Service screen that loads the vehicles granted to the user and routes booking and other actions
 * based on them. onCreate calls loadVehicles, which posts with an empty thread name, and uiSuccess
 * stores the result in the static grantedVehicles list and the adapter. onLineBook reads that list
 * to choose between CarSetHasActivity and ServiceRenewalActivity.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.bean.VehicleBean.Vehicle;
import com.tordalia.app.countdown.CountDownActivity;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

public class ServiceForFriendActivity extends BaseActivtiy {
    
    /**
     * Static, so the list outlives this screen and is shared by every instance; until the first
     * reply it may be null or hold an earlier screen's list.
     */
    public static ArrayList<Vehicle> grantedVehicles;
    
    public VehicleAdapter vehicleAdapter;
    public void loadVehicles() {
        String query;
        query = PackagePostData.getGrantedVehicleList(0);
        // The empty thread name is what uiSuccess matches to recognise this reply.
        netPost("", query, VehicleBean.class);
    }
    
    /**
     * Opens the list screen with category 4 and the name_40swz title.
     */
    public void on4sEnterprise(View v) {
        Intent intent = new Intent(this, NewServiceListActivity.class);
        intent.putExtra("category", 4);
        intent.putExtra("titleName", R.string.name_40swz);
        startActivity(intent);
    }
    
    public void on4sIntroduction(View v) {
        if (MyApplication.getCurrentCar()==null) {
            Toast.makeText(this, R.string.bind_vehicle_first, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this,KeepAccountsActivity.class);
            startActivity(intent);
        }
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_for_friend);
        setTitles(getString(R.string.service_for_friend));
        vehicleAdapter = new VehicleAdapter(this);
        loadVehicles();
    }

    public void onLineBook(View v) {
        if (MyApplication.getCurrentCar()==null) {
            Toast.makeText(this, R.string.bind_vehicle_first, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        // Exactly one granted vehicle leads to CarSetHasActivity, which receives the adapter's
        // first vehicle and the adapter through the temp store, unless its isbind is "0", in which
        // case the user is refused. A null, empty or multi-vehicle list goes to
        // ServiceRenewalActivity.
        if(null != grantedVehicles && 1 == grantedVehicles.size()){
            if(grantedVehicles.get(0).isbind.equals("0")){
                Toast.makeText(this, R.string.service_no_permission, Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent(this, CarSetHasActivity.class);
            MyApplication.putTempObject("carInfo", this.vehicleAdapter.getVehicle(0));
            MyApplication.putTempObject("carAdapter", this.vehicleAdapter);
        } else {
            intent = new Intent(this, ServiceRenewalActivity.class);
        }
        startActivity(intent);
    };
    
    public void onVehicleSale(View v){
        Intent intent = new Intent(this, CountDownActivity.class);
        startActivity(intent);
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        super.uiSuccess(netMessage);
        // A reply without a vehicle list keeps the previous list, and a null list becomes an empty
        // one, so the adapter is never given null.
        if ("".equals(netMessage.threadName)) {
            VehicleBean carBean = (VehicleBean) netMessage.responsebean;
            if (null != carBean && null != carBean.detail.vehicleList) {
                grantedVehicles = carBean.detail.vehicleList;
            }
            if(null == grantedVehicles){
                grantedVehicles = new ArrayList<Vehicle>();
            }
            vehicleAdapter.setVehicles(grantedVehicles);
            vehicleAdapter.notifyDataSetChanged();
        }
    }
}
