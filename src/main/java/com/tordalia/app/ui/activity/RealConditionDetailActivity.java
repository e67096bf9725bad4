/*
 * Shows a table of real-time detection results for the current car in a sectioned list. onCreate
 * connects a SegmentAdapter to the list and posts one realTimeDetect request. uiSuccess rebuilds
 * all adapter entries from the response, putting the header from metaTitle in row 0 and each row
 * of tableData one position below its index. Each table row is a list whose first three items are
 * the name, an HTML fragment and a value.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.ListView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.SegmentAdapter;
import com.tordalia.app.adapter.SegmentEntry;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.RealTimeDetectHtmlBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;
import java.util.Timer;

public class RealConditionDetailActivity extends BaseActivtiy {
    private ListView listView;
    private SegmentAdapter adapter;
    Timer timer;                            //定时器
    private RealTimeDetectHtmlBean detectData;

    private void requestRealTimeDetect(){
        CarInfo carInfo = MyApplication.getCurrentCar();
        if (carInfo != null){
            netPost("realTimeDetect", PackagePostData.realTimeDetect(carInfo.objId), RealTimeDetectHtmlBean.class);
        }
    }

    /**
     * Writes column 0 of one data row as the title of adapter row row + 1, because row 0 holds the
     * header. The entry at that position must already exist.
     */
    public void fillNameColumn(ArrayList<Object> tableData, int row) {
        String Name = tableData.get(0).toString();
        adapter.setTitle(row + 1, Name);
    }

    public void fillHtmlColumn(ArrayList<Object> tableData, int row) {
        String html = tableData.get(1).toString();
        // Parses the HTML fragment into styled text, so its markup shows as formatting rather than
        // as tags.
        Spanned htmlSpanned = Html.fromHtml(html);
        adapter.setStyledText(row + 1, htmlSpanned);
    }

    public void fillValueColumn(ArrayList<Object> tableData, int row) {
        String ValueChar = tableData.get(2).toString();
        adapter.setSubtitle(row + 1, ValueChar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list);
        setTitles(R.string.condition_detail);
        timer = new Timer(true);

        listView = (ListView) findViewById(R.id.list);
        adapter = new SegmentAdapter(this);
        listView.setAdapter(adapter);
        requestRealTimeDetect();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows a progress indicator keyed by the same action name as the request.
        showProgressHUD("", "realTimeDetect");
    }

    @Override
    public void uiError(OFNetMessage netMessage) {
        // A toast appears only when the error carries a response body; otherwise nothing is
        // displayed.
        if (netMessage.responsebean != null) {
            Toast.makeText(this, netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void uiFailure(OFNetMessage netMessage) {
        if (netMessage.responsebean != null) {
            Toast.makeText(this, netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        super.uiSuccess(netMessage);

        detectData = (RealTimeDetectHtmlBean) netMessage.responsebean;
        ArrayList<Object> title = detectData.detail.metaTitle;
        ArrayList<Object> tableData = detectData.detail.tableData;

        // Clearing first makes a repeated response replace the rows instead of appending to them.
        // One extra entry is created for the header row, so 5 data rows make 6 entries.
        adapter.getEntries().clear();
        for (int i = 0; i < tableData.size() + 1; i++) {
            SegmentEntry entry = new SegmentEntry(adapter);
            adapter.getEntries().add(entry);
        }

        // title chinese
        String chinese = title.get(0).toString();
        adapter.setTitle(0, chinese);

        // title html
        String html = title.get(1).toString();
        Spanned htmlSpanned = Html.fromHtml(html);
        adapter.setStyledText(0, htmlSpanned);

        // title detected
        adapter.setSubtitle(0, getString(R.string.condition_detected));

        for (int i = 0; i < tableData.size(); i++) {

            // Each element of tableData is itself a list of columns.
            ArrayList<Object> innerTable = (ArrayList<Object>) tableData.get(i);
            fillNameColumn(innerTable, i);
            fillHtmlColumn(innerTable, i);
            fillValueColumn(innerTable, i);
        }
        adapter.notifyDataSetChanged();
    }

}
