/*
 * Lists users near the device's location, fetched from the server a page at a time, with filters
 * taken from a popup and from the current car. Locations arrive as GeoPoint events on the EventBus
 * while the fragment is resumed. Each event stores the position and calls requestNearby, which
 * posts the request through netPost. On resume, an empty list asks LocationManager for the last
 * location, which starts that chain. uiSuccess replaces the list on page 0 and appends later
 * pages, keeping pageNo and totalPages from each response.
 */
package com.tordalia.client.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.tordalia.app.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.ChatUserNearbyBean;
import com.tordalia.app.bean.ChatUserNearbyBean.User;
import com.tordalia.app.event.GeoPoint;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.utils.RoundedBitmapProcessor;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.ui.popup.FilterPopup;
import com.tordalia.client.ui.tab.CarNetMainActivity;
import com.tordalia.client.ui.tab.MapTabListener;
import com.tordalia.client.ui.widget.ChatActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainNearByFragment extends BaseFragment implements MapTabListener {

    PullToRefreshListView listView;
    List<User> users = new ArrayList<User>();
    private View loadingView;
    private TextView emptyText;
    FilterPopup pager;
    LatLng location;
    DisplayImageOptions photoOptions;
    DisplayImageOptions thumbOptions;

    /**
     * Page of the last accepted response; it is 0 before any response.
     */
    int pageNo = 0;
    /**
     * Total page count from the latest response, starting at 2.
     */
    int totalPages = 2;
    private final int pageSize = 10;
    private NearByAdapter adapter;

    private String unitKm = "";
    private String unitMeter = "";
    private String distanceNear = "";
    private String distanceMid = "";
    /**
     * Labels for ages under 5, 10, 20, 30, 60 and 120 minutes, so the recent_labels array needs at
     * least six entries.
     */
    private String[] timeLabels = null;

    private static final DecimalFormat distanceFormat = new DecimalFormat("##.#");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Turns a distance string into a label: below 10 gives the near label, below 100 the mid
     * label, and below 1000 the value plus the metre unit. Anything larger gives the value divided
     * by 1000 plus the km unit. For example, "250" gives 250 with unitMeter, and "1530" gives 1.5
     * with unitKm. An unparseable string yields an empty string.
     */
    String formatDistance(String originDistance) {
        String distance = "";
        try {
            Double origin = Double.parseDouble(originDistance);
            if (origin < 10) {
                distance = distanceNear;
            } else if (origin < 100) {
                distance = distanceMid;
            } else if (origin < 1000) {
                distance = distanceFormat.format(origin) + unitMeter;
            } else {
                distance = distanceFormat.format(origin / 1000) + unitKm;
            }
        } catch (NumberFormatException e) {
        }

        return distance;
    }

    /**
     * Appends " | " and how long ago the card's location timestamp was. Ages under two hours use a
     * label from timeLabels; for example, 7 minutes selects timeLabels[1]. Older timestamps show
     * HH:mm if they fall on today's date and MM-dd otherwise. A missing card, geo or timestamp, or
     * an unparseable timestamp, returns distance unchanged.
     */
    String appendTime(String distance, Card card) {
        try {
            if (card != null && card.getGeo() != null && card.getGeo().getTs() != null) {
                Date ts = dateTimeFormat.parse(card.getGeo().getTs());
                // A timestamp in the future gives a negative age and falls into the first label.
                long time = System.currentTimeMillis() - ts.getTime();
                String timeStr = "";
                if (time < 5 * 60 * 1000) {
                    timeStr = timeLabels[0];

                } else if (time < 10 * 60 * 1000) {
                    timeStr = timeLabels[1];

                } else if (time < 20 * 60 * 1000) {
                    timeStr = timeLabels[2];

                } else if (time < 30 * 60 * 1000) {
                    timeStr = timeLabels[3];

                } else if (time < 60 * 60 * 1000) {
                    timeStr = timeLabels[4];

                } else if (time < 120 * 60 * 1000) {
                    timeStr = timeLabels[5];

                } else {
                    Calendar now = Calendar.getInstance();

                    Calendar jid = Calendar.getInstance();
                    jid.setTime(ts);
                    if (jid.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                            && jid.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                            && jid.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                       
                        timeStr = timeFormat.format(ts);
                    } else {
                        timeStr = dayFormat.format(ts);
                    }
                }
                distance = distance + " | " + timeStr;
            }
        } catch (ParseException e) {
        }

        return distance;
    }

    private void showContent() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading area with the given string resource as its text and hides the list;
     * showContent reverses this.
     */
    final void showEmptyMessage(int messageId) {
        emptyText.setText(messageId);
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Requires pager from onActivityCreated and location from a GeoPoint event; with a null
     * location this throws when the parameters are built.
     */
    final void requestNearby() {
        int sex = pager.getFirstChoice();
        int choice = pager.getSecondChoice();
        CarInfo carInfo = MyApplication.getCurrentCar();

        String make = "";
        String model = "";
        boolean withCar = false;

        // A first choice of 0 is sent as -1; other values pass through unchanged.
        if (sex == 0) {
            sex = -1;
        }

        // A second choice of 1 sends the current car's brand, 2 its product, and 3 both with
        // withCar true. With no current car or any other choice, make and model stay empty and
        // withCar stays false.
        if (carInfo != null) {
            switch (choice) {
            case 1:
                make = carInfo.brandId;
                break;
            case 2:
                model = carInfo.productId;
                break;
            case 3:
                make = carInfo.brandId;
                model = carInfo.productId;
                withCar = true;
                break;
            }
        }

        // The request covers page pageNo, pageSize users at a time, around the stored latitude and
        // longitude.
        String params =
                PackagePostData.getNearbyParams(make, model, withCar, sex, location.latitude, location.longitude,
                        pageNo, pageSize);
        netPost("chat_userNearby", MyApplication.xmppServiceUrl, params, ChatUserNearbyBean.class,
                new NearByNetProcessor(this));
    }

    public MainNearByFragment() {
    }

    @Override
    public void onAttach2(Activity activity) {
        // The host must be a CarNetMainActivity; a filter icon and a person radio button are added
        // to its chat action bar.
        ChatActionBar actionBar = ((CarNetMainActivity) activity).getChatActionBar();
        actionBar.addIconButton(R.drawable.common_icon_filter, new NearByActivityClickListener(this));
        actionBar.addRadioButton(R.string.radio_person, R.drawable.common_tab_personal, new NearByCheckListener(this));
    }

    @Override
    public void onDetach2() {
        pager.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The popup is created here, after the activity exists, and is later used by requestNearby
        // and onDetach2.
        pager = FilterPopup.create(getActivity(), R.id.container);
        pager.setSelectionListener(new NearByListener(this));
        pager.setInterceptor(new NearByActionInterceptor(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoOptions =
                new DisplayImageOptions.Builder().showStubImage(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).cacheInMemory().cacheOnDisc()
                        .displayer(new RoundedBitmapProcessor()).build();
        thumbOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img_fail).cacheInMemory().cacheOnDisc().build();

        unitKm = getResources().getString(R.string.near_by_unit_km);
        unitMeter = getResources().getString(R.string.near_by_unit_m);
        distanceNear = getResources().getString(R.string.near_by_distance_near);
        distanceMid = getResources().getString(R.string.near_by_distance_mid);
        timeLabels = getResources().getStringArray(R.array.recent_labels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_nearby, container, false);

        listView = (PullToRefreshListView) findChildView(view, R.id.lv_list);
        loadingView = findChildView(view, R.id.loadview);
        emptyText = (TextView) findChildView(view, R.id.txv_custom);
        adapter = new NearByAdapter(this);
        // Clears users left from a previous view so the new adapter starts empty.
        this.users.clear();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NearByItemClickListener(this));
        listView.setOnRefreshListener(new NearByRefreshListener(this));
        // The waiting message stays until a response handler calls showContent.
        showEmptyMessage(R.string.message_nearby_nearby);
        Log.i("requestLocationUpdates", "");
        
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onEventMainThread(GeoPoint geoPoint) {
        // Each location event replaces the stored point and starts a new request with the current
        // pageNo.
        this.location = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        requestNearby();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume, so events arrive only while the
        // fragment is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Only an empty list asks for the last location, so returning to a filled list does not
        // reload it.
        if (users == null || users.isEmpty()) {
            LocationManager.getInstance().postLastLocation();
        }

    }

    @Override
    public void uiError(OFNetMessage netMessage) {
        // A result of 11 skips the base error handling; either way, the list is shown and the
        // pull-to-refresh ends.
        if (netMessage.responsebean.result != 11) {
            super.uiError(netMessage);
        }
        showContent();
        listView.onRefreshComplete();

    }

    @Override
    public void uiFailure(OFNetMessage netMessage) {
        super.uiFailure(netMessage);
        showContent();
        listView.onRefreshComplete();
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        super.uiSuccess(netMessage);
        ChatUserNearbyBean bean = (ChatUserNearbyBean) netMessage.responsebean;

        // When both the response and the current state are on page 0, the response's users replace
        // the list. Any other response appends its users and updates the paging fields, but an
        // empty later page changes nothing.
        if (bean.pageNo == 0 && pageNo == 0) {
            users = bean.detail.users;
            pageNo = bean.pageNo;
            totalPages = bean.pages;
            adapter.notifyDataSetChanged();
        } else {

            if (!bean.detail.users.isEmpty()) {
                users.addAll(bean.detail.users);
                pageNo = bean.pageNo;
                totalPages = bean.pages;
                adapter.notifyDataSetChanged();
            }
        }

        showContent();
        listView.onRefreshComplete();

    }

}
