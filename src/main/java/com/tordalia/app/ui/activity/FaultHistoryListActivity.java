/*
 * Shows the current car's fault code history as a paged list, leaving paging and the footer to the
 * list base class. loadData posts the history request for pageNo, and uiSuccess hands the reply's
 * trouble code list to onPageLoaded.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.FaultListAdapter;
import com.tordalia.app.bean.FaultListBean;
import com.tordalia.app.bean.FaultListBean.Fault;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;

public class FaultHistoryListActivity extends AbstractPathLikeListActivity<Fault> {
    @Override
    protected void loadData() {
        if (getIntent() != null) {
            // Requires a current car; the three other filters are passed empty.
            footView.showLoading();
            netPost("vehicleTroubleCodeHis",
                    PackagePostData.getFaultHis(MyApplication.getCurrentCar().objId, "", "", "", pageNo), FaultListBean.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is set to OK up front, so the caller receives it however this screen is left.
        setResult(RESULT_OK);
        setActionBarWidth(R.dimen.fault_history_list_item_height);
        initList(R.string.fault_code_history, new FaultListAdapter(this,actionBarWidth));
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        FaultListBean bean = (FaultListBean)netMessage.responsebean;
        onPageLoaded(netMessage, bean.detail.troubleCodeList );
    }

}
