/*
 * Runs the older home screen on the same main_homepage layout as HomePageFragment, reusing that
 * fragment's static helpers for badges, the chat count and the first-page display. onCreate wires
 * the panel and buttons, registers the message and car-list receivers and a chat ContentObserver,
 * draws both badges, then asks for the car list. Once that reply is saved, requestFirstPage sends
 * the first-page and news requests side by side, and uiSuccess routes each reply by its request
 * name. onDestroy must undo the three registrations made in onCreate.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.AvailableObjListBean;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.CmsHomePage4ztBean;
import com.tordalia.app.bean.CmsHomePage4ztBean.NewInfo;
import com.tordalia.app.bean.FirstPageDataBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.fragment.HomePageFragment;
import com.tordalia.app.ui.widget.LoopCirclePageIndicator;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

/**
 * 旧版首页：MainActivity 的框架中显示。与首页 Tab（HomePageFragment）同一布局与数据：
 * 车辆列表、首页数据（车况指数、限行、天气、估价）和资讯轮播，以及各功能入口。
 */
public class HomePageActivity extends BaseActivtiy {
    /**
     * Filled from the last exam in the firstPageData reply, and both are null when the reply has
     * no exam; examScore is also replaced by a result returned for request code 0.
     */
    String examResultType;
    String examScore;
    View touchArea;
    boolean exitPending;
    /**
     * Feeds the news pager; its list is replaced on every cmsHomePage4zt reply.
     */
    private HomePagerAdapter newsAdapter;
    private LoopCirclePageIndicator newsIndicator;
    private View loginButton;
    private TextView scoreText, msgCountText, chatCountText;
    private HomeMessageCountReceiver msgReceiver;
    private HomeRefreshCarsReceiver carsReceiver;
    private HomeContentObserver chatObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_homepage);
        setTitles(R.string.home_title);
        mActionBar.setLeftButton(R.drawable.shake_navigator, new HomeNavigateClickListener(this));
        setRightImageBtn(R.drawable.setting, new HomeSettingsClickListener(this));

        // The pager gets its adapter before the indicator is attached to it, the same order
        // NestedPagerTask keeps.
        newsAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
        ViewPager newsPager = (ViewPager) findViewById(R.id.home_ad_pager);
        newsPager.setAdapter(newsAdapter);
        newsIndicator = (LoopCirclePageIndicator) findViewById(R.id.home_ad_indicator);
        newsIndicator.setViewPager(newsPager);
        ((SlidingPanel) findViewById(R.id.home_sliding_panel)).setPanelListener(new HomeSlidingPanelListener(this));
        touchArea = findViewById(R.id.home_touch_view);
        touchArea.setOnTouchListener(new HomeTouchConsumer(this));
        findViewById(R.id.home_detection).setOnClickListener(new HomeDetectionClickListener(this));
        findViewById(R.id.home_vehicle).setOnClickListener(new HomeCarAddClickListener(this));
        findViewById(R.id.home_payment).setOnClickListener(new HomeVehicleClickListener(this));
        loginButton = findViewById(R.id.home_login);
        loginButton.setOnClickListener(new HomeLoginClickListener(this));
        scoreText = (TextView) findViewById(R.id.home_score);
        msgCountText = (TextView) findViewById(R.id.home_msg_count);
        chatCountText = (TextView) findViewById(R.id.home_chat_count);

        // Receivers and observer are kept in fields because onDestroy needs the same instances to
        // unregister them.
        msgReceiver = new HomeMessageCountReceiver(this);
        registerReceiver(msgReceiver, new IntentFilter("com.tordalia.msg.receiver"));
        carsReceiver = new HomeRefreshCarsReceiver(this);
        registerReceiver(carsReceiver, new IntentFilter("com.tordalia.cars.receiver"));
        chatObserver = new HomeContentObserver(this);
        // notifyForDescendants is true, so changes under any URI below the chat content URI also
        // reach the observer.
        getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, chatObserver);
        updateUnreadBadge();
        updateChatBadge();
        // Only the car list is requested here; the first-page requests wait for its reply, so they
        // read the current car after the list is saved.
        requestAvailableObjList();
    }

    @Override
    protected void onDestroy() {
        // Each registration from onCreate is undone one to one; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(msgReceiver);
        unregisterReceiver(carsReceiver);
        getContentResolver().unregisterContentObserver(chatObserver);
        super.onDestroy();
    }

    /**
     * uiSuccess recognises the reply by the same name passed as netPost's first argument.
     */
    void requestAvailableObjList() {
        netPost("availableObjList", PackagePostData.availableObjList(), AvailableObjListBean.class);
    }

    /** 车辆列表之后加载首页数据和资讯轮播 */
    private void requestFirstPage() {
        PreferenceHelper store = MyApplication.getCarInfoStore();
        CarInfo car = MyApplication.getCurrentCar();
        // An empty userId means a guest, so the login button shows; otherwise it is hidden.
        loginButton.setVisibility(StringUtils.isEmpty(store.userId) ? View.VISIBLE : View.GONE);
        // Posted to the current thread's looper, so it runs after this method returns rather than
        // inline.
        new Handler().post(new HomeProgressRunnable(this));
        // With no current car an empty string goes as objId here and as brandId below, so both
        // requests are still sent; their replies may come in either order because uiSuccess
        // handles each separately.
        netPost("firstPageData", PackagePostData.firstPageData(store.cityId, store.cityName, store.userId, car == null ? "" : car.objId), FirstPageDataBean.class);
        netPost("cmsHomePage4zt", PackagePostData.cmsHomePage4zt(null, car == null ? "" : car.brandId), CmsHomePage4ztBean.class);
    }

    void updateUnreadBadge() {
        HomePageFragment.showBadge(msgCountText, MyApplication.getUnreadCount());
    }

    void updateChatBadge() {
        HomePageFragment.showBadge(chatCountText, HomePageFragment.unreadChatCount(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and non-null data updates the score, and the next
        // firstPageData reply rewrites the same view.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            examScore = data.getStringExtra("examScore");
            scoreText.setText(examScore);
        }
    }

    // the panel's buttons (android:onClick in the layout that this screen shares with the home tab)
    public void onClickRescue(View view) {
        startActivity(new Intent(this, SosPositionListActivity.class));
    }

    public void onClickInsure(View view) {
        // Insurance needs a current car; without one a dialog asks for a car instead of opening
        // the map.
        if (MyApplication.getCurrentCar() != null) {
            startActivity(new Intent(this, InsureSOSMapActivity.class));
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitleText(R.string.warm_prompt);
            confirmDialog.setMessageText(R.string.you_not_vehicles_and_add_vehicle_please);
            confirmDialog.setOnOkClickListener(new HomeCarAddClickListener(this));
            confirmDialog.show();
        }
    }

    public void onClickBox(View view) {
        startActivity(new Intent(this, ServiceForFriendActivity.class));
    }

    public void onClickMsg(View view) {
        startActivity(new Intent(this, MessageTypeActivity.class));
    }

    public void onClick4S(View view) {
        startActivity(new Intent(this, ServiceForCarActivity.class));
    }

    @Override
    public void uiSuccess(OFNetMessage msg) {
        // Replies are told apart by threadName; a name matching none of the three only reaches
        // super.uiSuccess, which runs after every branch.
        if ("availableObjList".equals(msg.threadName)) {
            // The list is saved before requestFirstPage reads the current car.
            MainTabActivity.saveCars(this, (AvailableObjListBean) msg.responsebean);
            requestFirstPage();
        } else if ("firstPageData".equals(msg.threadName)) {
            FirstPageDataBean.Detail detail = ((FirstPageDataBean) msg.responsebean).detail;
            examResultType = detail.getLastVehicleExamV1 == null ? null : detail.getLastVehicleExamV1.examResultType;
            examScore = detail.getLastVehicleExamV1 == null ? null : detail.getLastVehicleExamV1.examScore;
            // The decor view is the root because the layout was set with setContentView, and
            // showFirstPage finds its views by id under that root.
            HomePageFragment.showFirstPage(getWindow().getDecorView(), detail);
        } else if ("cmsHomePage4zt".equals(msg.threadName)) {
            // The adapter gets the new list and is notified before the indicator, so the indicator
            // counts the new pages.
            newsAdapter.setNewsList(((CmsHomePage4ztBean) msg.responsebean).detail.dataList);
            newsAdapter.notifyDataSetChanged();
            newsIndicator.notifyDataSetChanged();
            // picShowInterval is parsed from text and multiplied by 1000 as a long, so "5" gives
            // 5000; text that is not a whole number makes parseInt throw NumberFormatException.
            newsIndicator.startAutoScroll(Integer.parseInt(MyApplication.getDatabase().picShowInterval) * 1000L);
        }
        super.uiSuccess(msg);
    }

    /** 资讯轮播中的一页 */
    public static class ViewFragment extends Fragment {
        /**
         * The news item shown; null gives a page with no title or image.
         */
        NewInfo newInfo;

        /**
         * Returns this so a page can be created and given its item in one expression.
         */
        public ViewFragment withNewInfo(NewInfo newInfo) {
            this.newInfo = newInfo;
            return this;
        }

        /**
         * Before the view exists only the field changes and onCreateView uses it later; afterwards
         * only the title is rewritten and the image is not reloaded.
         */
        public void setInfo(NewInfo newInfo) {
            this.newInfo = newInfo;
            if (getView() != null) {
                ((TextView) getView().findViewById(R.id.home_ad_title)).setText(newInfo.infoTitle);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated with no parent, so layout params on the item's root in XML are not applied.
            View view = inflater.inflate(R.layout.homepageritem, null);
            if (newInfo != null) {
                ((TextView) view.findViewById(R.id.home_ad_title)).setText(newInfo.infoTitle);
                ImageLoader.getInstance().displayImage(newInfo.imgUrl, (ImageView) view.findViewById(R.id.home_ad_image), MyApplication.imageLoader);
            }
            // The click listener is set even when newInfo is null.
            view.setOnClickListener(new HomeNewsClickListener(this));
            return view;
        }
    }
}
