/*
 * Shows one of three vehicle-record panes in a single fragment container, chosen by the
 * "info_kind" extra: "baseinfo" gives the basic pane, "saleinfo" the sales pane, and any other
 * non-empty value the insurance pane. After setup it requests the property record for the "objId"
 * extra and the insurance company list. uiSuccess routes each reply by its thread name: the
 * property record goes to whichever pane field was set, and the company list is cached in
 * VehicleServiceUtils static arrays. A RESULT_OK from a launched activity re-fetches the property
 * record.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.InsuranceCorpListBean;
import com.tordalia.app.bean.VehiclePropertyBean;
import com.tordalia.app.event.TextPair;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.fragment.VehicleInsurInfoFragment;
import com.tordalia.app.ui.fragment.VehilceBaseInfoFragment;
import com.tordalia.app.ui.fragment.VehilceSaleInfoFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 车辆资料 ，销售资料，车辆保险
 */
public class MyVehicleDetailActivity extends BaseActivtiy {
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    VehilceBaseInfoFragment baseInfoFragment;
    VehilceSaleInfoFragment saleInfoFragment;
    VehicleInsurInfoFragment insurInfoFragment;
    /**
     * Null or empty leaves every pane field null, so no title is set and no fragment is added, yet
     * both requests in onCreate are still sent.
     */
    String                   infoKind = null;
    /**
     * Set from the intent in onCreate; reloadVehicleProperty reuses it, so later reloads ask for
     * the same record.
     */
    private String           objId;

    /**
     * Builds parallel id and name arrays one slot longer than the list, with slot 0 reserved for
     * an empty id and the "none" label. For example, two corps A and B give cnt 3, ids ["",
     * A.corpId, B.corpId] and names [none, A.name, B.name]. Each call replaces the shared static
     * arrays that MyVehicleInsurEdit's vendor drop-down reads.
     */
    private void loadInsuranceCorps(OFBaseBean bean) {
        ArrayList<InsuranceCorpListBean.CorpInfo> corps = ((InsuranceCorpListBean) bean).detail.corpList;
        int cnt = corps.size() + 1;
        VehicleServiceUtils.cachedServiceTypeIds = new String[cnt];
        VehicleServiceUtils.cachedServiceTypeNames = new String[cnt];
        VehicleServiceUtils.cachedServiceTypeIds[0] = "";
        VehicleServiceUtils.cachedServiceTypeNames[0] = getString(R.string.default_none);
        // Index i reads corps.get(i - 1) because slot 0 is the reserved empty entry.
        for (int i = 1; i < cnt; ++i) {
            InsuranceCorpListBean.CorpInfo corp = corps.get(i - 1);
            VehicleServiceUtils.cachedServiceTypeIds[i] = corp.corpId;
            VehicleServiceUtils.cachedServiceTypeNames[i] = corp.name;
        }
    }

    private void requestInsuranceCorpList() {
        String json = PackagePostData.getAllInsuranceCorpList();
        // The thread name "insuranceCorpList" is the key uiSuccess matches to route this reply to
        // loadInsuranceCorps.
        netPost("insuranceCorpList", json, InsuranceCorpListBean.class);
    }

    public void reloadVehicleProperty() {
        requestVehicleProperty(objId);
    }

    public void requestVehicleProperty(String objId) {
        // The HUD uses the same tag as the request name, tying the progress display to this call.
        showProgressHUD("", "vehicleProperty");
        netPost("vehicleProperty", PackagePostData.vehicleProperty(objId), VehiclePropertyBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK triggers the reload; other results leave the shown data
        // unchanged.
        if (resultCode == RESULT_OK)
            reloadVehicleProperty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_vechile_detail_activity);// 布局创建
        // With no current car the toast shows and onCreate returns early, so objId and the panes
        // stay unset and no request is sent.
        if (MyApplication.getCurrentCar() == null) {// 没有车辆
            Toast.makeText(this, R.string.hint_setCarinfo, Toast.LENGTH_SHORT).show();
            return;
        }
        objId = getIntent().getStringExtra("objId");
        mActionBar.applyDefaultStyle();
        infoKind = getIntent().getStringExtra("info_kind");
        if (infoKind != null && !"".equals(infoKind)) {// 车辆基本资料
            if ("baseinfo".equals(infoKind)) {
                setTitles(R.string.info_vechile_baseinfo);
                // On recreation the fragment manager restores the pane itself, so the existing one
                // is looked up in the container; adding is done only on first creation to avoid
                // stacking a second copy.
                baseInfoFragment = savedInstanceState == null ? new VehilceBaseInfoFragment() : (VehilceBaseInfoFragment) getSupportFragmentManager().findFragmentById(R.id.activity_content);
                // Each kind gets its own edit listener, bound to this activity.
                setRightBtn(R.string.edit, new BasicEditClickListener(this));
                if (savedInstanceState == null)
                    getSupportFragmentManager().beginTransaction().add(R.id.activity_content, baseInfoFragment).commit();
            } else if ("saleinfo".equals(infoKind)) {// 销售信息
                setTitles(R.string.info_vechile_saleinfo);
                saleInfoFragment = savedInstanceState == null ? new VehilceSaleInfoFragment() : (VehilceSaleInfoFragment) getSupportFragmentManager().findFragmentById(R.id.activity_content);
                setRightBtn(R.string.edit, new InsuranceEditClickListener(this));
                if (savedInstanceState == null)
                    getSupportFragmentManager().beginTransaction().add(R.id.activity_content, saleInfoFragment).commit();
            } else {// 保险信息
                setTitles(R.string.info_vechile_insuranceinfo);
                insurInfoFragment = savedInstanceState == null ? new VehicleInsurInfoFragment() : (VehicleInsurInfoFragment) getSupportFragmentManager().findFragmentById(R.id.activity_content);
                setRightBtn(R.string.edit, new ThirdEditClickListener(this));
                if (savedInstanceState == null)
                    getSupportFragmentManager().beginTransaction().add(R.id.activity_content, insurInfoFragment).commit();
            }
        }
        // Both requests go out whichever pane is shown; their results come back through uiSuccess.
        reloadVehicleProperty();
        requestInsuranceCorpList();
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        // onCreate sets at most one pane field, so at most one of the branches below binds data.
        if ("vehicleProperty".equals(netMessage.threadName)) {
            VehiclePropertyBean vehicleProperty = (VehiclePropertyBean) netMessage.responsebean;
            if (baseInfoFragment != null) {
                // Only the basic pane also posts the plate number and id name as a TextPair on the
                // default EventBus, before binding.
                EventBus.getDefault().post(new TextPair(vehicleProperty.detail.basicProperty.licensePlateNo, vehicleProperty.detail.basicProperty.idName));
                // setProperty must come before bindData, which reads the stored record.
                baseInfoFragment.setProperty(vehicleProperty);
                baseInfoFragment.bindData();
            }
            if (saleInfoFragment != null) {
                saleInfoFragment.setProperty(vehicleProperty);
                saleInfoFragment.bindData();
            }
            if (insurInfoFragment != null) {
                insurInfoFragment.setProperty(vehicleProperty);
                insurInfoFragment.bindData();
            }
        } else if ("insuranceCorpList".equals(netMessage.threadName))
            loadInsuranceCorps(netMessage.responsebean);
    }

}
