/*
 * Lists rescue organisations for the current car and shows one rescue department's details, all
 * driven by tagged network requests. onCreate wires the list adapter and views, always requests
 * the organisation list, and requests the car's rescue detail only when a current car exists. Each
 * tag passed to netPost is compared against threadName in uiSuccess and uiError to pick the
 * handler. An org-list reply rebuilds the adapter's items, and a rescue detail with status 1
 * reveals a link to SosTrackMapActivity. A "departmentDetail" reply fills the detail panel and
 * wires its navigate and call buttons.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.PoiResultAdapter;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.SosOtherListBean;
import com.tordalia.app.bean.SosPositionBean;
import com.tordalia.app.bean.VehicleRescueDetailBean;
import com.tordalia.app.info.OrgItem;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.util.JsonUtils;

import java.util.ArrayList;

public class SosPositionListActivity extends BaseActivtiy implements View.OnClickListener {
    private Button           callButton, navigateButton;
    TextView                 deptNameText, addressText, phoneText;
    private TextView         distanceText, noteText;
    String                   orgListJson;
    private View             detailLayout;
    private ListView         listView;
    private TextView         emptyText, trackText;
    private PoiResultAdapter orgAdapter;
    String                   longitude;
    String                   latitude;
    CarInfo                  carInfo;

    /**
     * Posts a rescue report for the current car, so carInfo must be non-null. Errors and failures
     * under this tag are ignored below, and uiSuccess has no branch for it.
     */
    final void reportRescue() {
        netPost("reportRescue", PackagePostData.reportRescue(carInfo.objId), OFBaseBean.class);
    }

    /**
     * Called only when carInfo is non-null, because it reads carInfo.objId; the progress HUD uses
     * the same tag as the request.
     */
    private void loadRescueDetail() {
        showProgressHUD("", "vehicleRescueDetail");
        netPost("vehicleRescueDetail", PackagePostData.vehicleRescueDetail(carInfo.objId), VehicleRescueDetailBean.class);
    }

    private void loadOrgList() {
        showProgressHUD("", "resuceOrgList");
        // With no current car, the vehicle id is "" and the store's userId is sent. With a car,
        // its authId is sent unless it is empty, in which case the store's userId is sent instead.
        netPost("resuceOrgList", PackagePostData.resuceOrgList(carInfo == null ? "" : carInfo.objId,
                carInfo == null ? MyApplication.getCarInfoStore().userId : (StringUtils.isEmpty(carInfo.authId) ? MyApplication.getCarInfoStore().userId : carInfo.authId)),
                SosOtherListBean.class);
    }

    @Override
    public void onClick(View view) {
        // Only the track link is handled; it always opens the tracking map with resuceType 1.
        if (view == trackText) {
            Intent intent = new Intent(this, SosTrackMapActivity.class);
            intent.putExtra("resuceType", 1);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_positionlist);
        setTitles(R.string.rescueposition);
        detailLayout = findViewById(R.id.detail_layout);
        trackText = (TextView) findViewById(R.id.rescue_retrack);
        trackText.setOnClickListener(this);
        deptNameText = (TextView) findViewById(R.id.rescue_deptname);
        distanceText = (TextView) findViewById(R.id.rescue_distance);
        noteText = (TextView) findViewById(R.id.rescue_note);
        addressText = (TextView) findViewById(R.id.rescue_address);
        phoneText = (TextView) findViewById(R.id.rescue_phone);
        navigateButton = (Button) findViewById(R.id.rescue_navigate);
        callButton = (Button) findViewById(R.id.rescue_call);
        emptyText = (TextView) findViewById(R.id.rescuelist_empty);
        listView = (ListView) findViewById(R.id.rescuelist);
        orgAdapter = new PoiResultAdapter(this);
        orgAdapter.setCallback(new OrgItemClickListener(this));
        listView.setAdapter(orgAdapter);
        setRightBtn(R.string.complaint, new RightButtonListener(SosPositionListActivity.this));
        carInfo = MyApplication.getCurrentCar();
        if (carInfo != null) loadRescueDetail();
        // The organisation list is requested even without a car, which loadOrgList handles through
        // its fallback values.
        loadOrgList();
    }

    @Override
    public void uiError(OFNetMessage netMessage) {
        // Errors from the report and rescue-detail requests are ignored, so the track link keeps
        // its current visibility.
        if ("reportRescue".equals(netMessage.threadName)) {
        } else if ("vehicleRescueDetail".equals(netMessage.threadName)) {
        } else if (netMessage.threadName.equals("departmentDetail")) {
            // A "departmentDetail" error falls back to showing the empty text and reloading the
            // organisation list only when the stored departmentId is not "0". With "0", nothing
            // happens.
            if (!"0".equals(MyApplication.getCarInfoStore().departmentId)) {
                emptyText.setVisibility(View.VISIBLE);
                loadOrgList();
            }
        } else {
            // Every other tag, "resuceOrgList" included, is passed to the superclass handler.
            super.uiError(netMessage);
        }
    }

    @Override
    public void uiFailure(OFNetMessage netMessage) {
        if ("reportRescue".equals(netMessage.threadName)) {
        } else {
            super.uiFailure(netMessage);
        }
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        if (netMessage.threadName.equals("departmentDetail")) {
            detailLayout.setVisibility(View.VISIBLE);
            SosPositionBean data = (SosPositionBean) netMessage.responsebean;
            deptNameText.setText(data.detail.deptName);
            distanceText.setText(data.detail.distance);
            noteText.setText(data.detail.deptNote);
            addressText.setText(getString(R.string.address_colon) + data.detail.address);
            phoneText.setText(getString(R.string.rescue_phone_colon) + data.detail.rescuePhone);
            longitude = data.detail.longitude;
            latitude = data.detail.latitude;
            navigateButton.setOnClickListener(new SosNavigateListener(this, data));
            // With no rescue phone the call button is hidden and not wired; otherwise it gets a
            // listener bound to this response.
            if (StringUtils.isEmpty(data.detail.rescuePhone)) {
                callButton.setVisibility(View.INVISIBLE);
            }else {
                callButton.setOnClickListener(new SosCallListener(this, data));
            }
        } else if (netMessage.threadName.equals("resuceOrgList")) {
            // The adapter's own list is cleared and refilled in place, and notifyDataSetChanged
            // then refreshes the ListView. The whole reply is also kept as JSON in orgListJson.
            ArrayList<OrgItem> items = orgAdapter.getItems();
            items.clear();
            SosOtherListBean resus = (SosOtherListBean) netMessage.responsebean;
            orgListJson = JsonUtils.toJson(resus);

            for (int i = 0, len = resus.detail.resuceOrgList.size(); i < len; i++) {
                SosOtherListBean.ResuceOrgList org = resus.detail.resuceOrgList.get(i);
                String orgName = org.orgName;
                String longitude = org.longitude;
                String latitude = org.latitude;
                String org_address = org.orgAddress;
                String org_tel = org.phone;
                String org_note = org.desc;
                String org_distance = org.distance;
                String org_icon = org.icon;
                // Each item's id is its 1-based position, so the third organisation gets "3"; the
                // type label comes from the rescueposition string.
                items.add(new OrgItem((i + 1) + "", orgName, longitude, latitude, getString(R.string.rescueposition), org_tel, org_address, org_note,
                        org_distance, org_icon, ""));
            }
            orgAdapter.notifyDataSetChanged();
        } else if (netMessage.threadName.equals("vehicleRescueDetail")) {
            VehicleRescueDetailBean data = (VehicleRescueDetailBean) netMessage.responsebean;
            // Only status 1 reveals the track link, with the rescue time formatted into it; any
            // other status leaves the link unchanged.
            if (data.detail.status == 1) {
                trackText.setVisibility(View.VISIBLE);
                trackText.setText(String.format(getString(R.string.sos_retrack), data.detail.rescueTime));
            }
        }
    }

}
