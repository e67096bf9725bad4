/*
 * Builds the home tab on main_homepage. onActivityCreated wires the sliding panel, entry buttons
 * and badges, posts the ad pager setup, and registers a message receiver, a price-assessment
 * receiver and a chat ContentObserver, which onDestroy removes again. refreshData sends the
 * first-page and ad requests for the current car, requestLastPriceAssess and
 * requestVehicleProperty send their own, and uiSuccess routes every reply by its request name. The
 * static helpers work on any root holding the main_homepage views, which lets HomePageActivity
 * draw the same screen.
 */
package com.tordalia.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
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
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.CmsHomePage4ztBean;
import com.tordalia.app.bean.CmsHomePage4ztBean.NewInfo;
import com.tordalia.app.bean.FirstPageDataBean;
import com.tordalia.app.bean.GetLastVehiclePriceAssessBean;
import com.tordalia.app.bean.VehiclePropertyBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.prefs.TripPreferences;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

/**
 * 首页：广告轮播、车况指数、限行与天气、估价，以及各功能入口。
 * MainTabActivity 在车辆列表加载完成后调用 refreshData。
 */
public class HomePageFragment extends BaseFragment {
    /** 没有车况指数时显示的分数 */
    public static String placeholderText = "--";
    /**
     * Set in onActivityCreated; refreshData reads userId, cityId and cityName from it, so
     * refreshData must not run before that.
     */
    PreferenceHelper userPrefs;
    /**
     * Copied from the last exam by showFirstPage(detail) and null when there is none; examScore is
     * also replaced by the result for request code 0.
     */
    String examResultType;
    String examScore;
    View touchView;
    private HomePagerAdapter adAdapter;
    private View loginButton;
    private TextView scoreText, msgCountText, chatCountText;
    private ShowMessageCountReceiver msgReceiver;
    private HomeRefreshReceiver assessReceiver;
    private HomeContentObserver chatObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; its views are looked up later in onActivityCreated through
        // findViewInRoot.
        return inflater.inflate(R.layout.main_homepage, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userPrefs = MyApplication.getCarInfoStore();
        setTitles(R.string.home_title);
        mActionBar.setLeftButton(R.drawable.shake_navigator, new NavigateClickListener(this));
        setRightImageBtn(R.drawable.setting, new SettingClickListener2(this));

        ViewPager adPager = (ViewPager) findViewInRoot(R.id.home_ad_pager);
        // r7 has no child fragment manager: the ad pages live in the activity's manager
        adAdapter = new HomePagerAdapter(this, getFragmentManager());
        // The adapter is set in a posted task instead of here, and passing null as the indicator
        // makes the task set only the adapter.
        adPager.post(new NestedPagerTask(adPager, adAdapter, null));
        ((SlidingPanel) findViewInRoot(R.id.home_sliding_panel)).setPanelListener(new SlidingPanelListener(this));
        touchView = findViewInRoot(R.id.home_touch_view);
        touchView.setOnTouchListener(new ConsumeTouchListener(this));

        findViewInRoot(R.id.home_carnet).setOnClickListener(new CarNetClickListener(this));
        findViewInRoot(R.id.home_detection).setOnClickListener(new DetectionClickListener(this));
        findViewInRoot(R.id.home_earnings).setOnClickListener(new EarningsClickListener(this));
        findViewInRoot(R.id.home_vehicle).setOnClickListener(new LoginCheckClickListener(this));
        findViewInRoot(R.id.home_payment).setOnClickListener(new PaymentClickListener(this));
        loginButton = findViewInRoot(R.id.home_login);
        loginButton.setOnClickListener(new LoginClickListener(this));
        scoreText = (TextView) findViewInRoot(R.id.home_score);
        msgCountText = (TextView) findViewInRoot(R.id.home_msg_count);
        chatCountText = (TextView) findViewInRoot(R.id.home_chat_count);

        // Receivers and observer are kept in fields so onDestroy can unregister the same instances
        // from the same activity.
        msgReceiver = new ShowMessageCountReceiver(this);
        getActivity().registerReceiver(msgReceiver, new IntentFilter("com.tordalia.msg.receiver"));
        assessReceiver = new HomeRefreshReceiver(this);
        // This tab listens on the car-assessment action, whereas HomePageActivity listens on the
        // car-list action.
        getActivity().registerReceiver(assessReceiver, new IntentFilter("com.tordalia.carassess.receiver"));
        chatObserver = new HomeContentObserver(this);
        // true lets changes under descendant URIs of the chat content URI reach the observer as
        // well.
        getActivity().getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, chatObserver);
        updateMsgCount();
        updateChatCount();
    }

    @Override
    public void onDestroy() {
        // getActivity() must still be the activity used for registration; unregisterReceiver
        // throws IllegalArgumentException for a receiver it does not hold.
        getActivity().unregisterReceiver(msgReceiver);
        getActivity().unregisterReceiver(assessReceiver);
        getActivity().getContentResolver().unregisterContentObserver(chatObserver);
        super.onDestroy();
    }

    /** 车辆列表变化后重新加载首页数据；checkRapidData 时提醒服务已到期的车辆。 */
    public void refreshData(boolean checkRapidData) {
        CarInfo car = MyApplication.getCurrentCar();
        // With no current car, objId and brandId go out as empty strings and both requests are
        // still sent.
        String objId = car == null ? "" : car.objId;
        // An empty userId means a guest, so the login button shows.
        loginButton.setVisibility(StringUtils.isEmpty(userPrefs.userId) ? View.VISIBLE : View.GONE);
        // The progress HUD is keyed by the same name as the request it waits on.
        showProgressHUD(null, "firstPageData");
        netPost("firstPageData", PackagePostData.firstPageData(userPrefs.cityId, userPrefs.cityName, userPrefs.userId, objId), FirstPageDataBean.class);
        netPost("cmsHomePage4zt", PackagePostData.cmsHomePage4zt(null, car == null ? "" : car.brandId), CmsHomePage4ztBean.class);
        // The reminder shows only when asked for, a car exists and its contractOverdue is exactly
        // "1"; any other value, null included, skips it.
        if (checkRapidData && car != null && "1".equals(car.contractOverdue)) {
            ((MainTabActivity) getActivity()).showMessageDialog();
        }
    }

    void requestLastPriceAssess() {
        CarInfo car = MyApplication.getCurrentCar();
        // Without a current car nothing is sent and the price view keeps its text.
        if (car != null) {
            netPost("getLastVehiclePriceAssess", PackagePostData.getLastVehiclePriceAssess(car.objId), GetLastVehiclePriceAssessBean.class);
        }
    }

    void requestVehicleProperty() {
        CarInfo car = MyApplication.getCurrentCar();
        // With no car a dialog is shown through MainTabActivity instead of a request; the cast
        // requires this tab to sit in a MainTabActivity.
        if (car == null) {
            ((MainTabActivity) getActivity()).showConfirmDialog(R.string.add_or_choose_car, false, null);
            return;
        }
        // The reply opens a confirm dialog carrying the car's basic property.
        showProgressHUD(null, "vehicleProperty");
        netPost("vehicleProperty", PackagePostData.vehicleProperty(car.objId), VehiclePropertyBean.class);
    }

    void updateMsgCount() {
        showBadge(msgCountText, MyApplication.getUnreadCount());
    }

    void updateChatCount() {
        showBadge(chatCountText, unreadChatCount(getActivity()));
    }

    /** 聊天未读数：收到的且未读的消息 */
    public static int unreadChatCount(Context context) {
        // Counts one count(pid) column over rows not sent by this user (from_me = 0) and still
        // unread (read = 0); a null cursor or one with no row gives 0.
        Cursor cursor = context.getContentResolver().query(ChatProvider.CONTENT_URI, new String[] { "count(pid)" },
                "from_me = 0 AND read = 0", null, null);
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            // The count is read before the cursor is closed, and the cursor is closed on every
            // non-null path.
            cursor.close();
        }
        return count;
    }

    public static void showBadge(TextView badge, int count) {
        // The number is written even when hidden: 3 shows "3", while 0 or a negative count hides
        // the badge.
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * No OK listener is set, so the dialog only informs.
     */
    void showAlertDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitleText(R.string.warm_prompt);
        dialog.setMessageText(R.string.guest_no_carnet);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and non-null data updates the score, and the next
        // firstPageData reply overwrites it.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            examScore = data.getStringExtra("examScore");
            scoreText.setText(examScore);
        }
    }

    @Override
    public void uiSuccess(OFNetMessage msg) {
        // Branches match threadName, the first argument given to netPost; any other name is
        // ignored here.
        if ("firstPageData".equals(msg.threadName)) {
            showFirstPage(((FirstPageDataBean) msg.responsebean).detail);
        } else if ("cmsHomePage4zt".equals(msg.threadName)) {
            adAdapter.setItems(((CmsHomePage4ztBean) msg.responsebean).detail.dataList);
        } else if ("getLastVehiclePriceAssess".equals(msg.threadName)) {
            // The reply draws into getView(), so the fragment's view must still exist.
            showPriceAssess(getView(), ((GetLastVehiclePriceAssessBean) msg.responsebean).detail);
        } else if ("vehicleProperty".equals(msg.threadName)) {
            VehiclePropertyBean bean = (VehiclePropertyBean) msg.responsebean;
            ((MainTabActivity) getActivity()).showConfirmDialog(R.string.car_property_change, true, bean.detail.basicProperty);
        } else if ("closeNavigateTask".equals(msg.threadName)) {
            // Finishing the navigation task clears the saved taskId and startTime; putString with
            // null removes the key, and commit writes synchronously.
            SharedPreferences.Editor editor = TripPreferences.getDefaultPreferences(getActivity()).edit();
            editor.putString("taskId", null);
            editor.putString("startTime", null);
            editor.commit();
        }
    }

    private void showFirstPage(FirstPageDataBean.Detail detail) {
        // Stores the exam fields first, then draws into this fragment's view through the shared
        // static display.
        FirstPageDataBean.GetLastVehicleExamV1 exam = detail.getLastVehicleExamV1;
        examResultType = exam == null ? null : exam.examResultType;
        examScore = exam == null ? null : exam.examScore;
        showFirstPage(getView(), detail);
    }

    /** 首页数据显示在含 main_homepage 各视图的 root 中（首页 Tab 与旧版首页 HomePageActivity 共用） */
    public static void showFirstPage(View root, FirstPageDataBean.Detail detail) {
        FirstPageDataBean.GetLastVehicleExamV1 exam = detail.getLastVehicleExamV1;
        ((TextView) root.findViewById(R.id.home_score)).setText(exam != null && "1".equals(exam.examResultType) ? exam.examScore : placeholderText);
        // A missing section leaves its view as it was; restLicense and restNote are joined with
        // one space.
        if (detail.getVehicleRest != null) {
            ((TextView) root.findViewById(R.id.home_rest)).setText(detail.getVehicleRest.restLicense + " " + detail.getVehicleRest.restNote);
        }
        FirstPageDataBean.GetWeatherAndWashIndex weather = detail.getWeatherAndWashIndex;
        // Weather needs both the section and its today entry; city, weather and temperature are
        // joined with spaces before the wash index label.
        if (weather != null && weather.today != null) {
            ((TextView) root.findViewById(R.id.home_weather)).setText(weather.city + " " + weather.today.weather + " " + weather.today.temp + " 洗车指数:" + weather.today.washIndex);
        }
        // The assessment nested in the first-page data goes through the same helper as a separate
        // getLastVehiclePriceAssess reply.
        showPriceAssess(root, detail.getLastVehiclePriceAssess);
    }

    public static void showPriceAssess(View root, FirstPageDataBean.GetLastVehiclePriceAssess assess) {
        // null leaves the view unchanged; otherwise price "12.5" with time "T" becomes "12.5 (T)".
        if (assess != null) {
            ((TextView) root.findViewById(R.id.home_price)).setText(assess.lastPriceAssess + " (" + assess.lastPriceAssessTime + ")");
        }
    }

    /** 广告轮播中的一页 */
    public static class ViewFragment extends Fragment {
        /**
         * Set through withData before the page is shown; null gives a page with no title, image or
         * click listener.
         */
        NewInfo newInfo;
        private int position;

        /**
         * Returns this for chaining; position is later handed to the page's click listener.
         */
        public ViewFragment withData(NewInfo newInfo, int position) {
            this.newInfo = newInfo;
            this.position = position;
            return this;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.homepageritem, null);
            if (newInfo != null) {
                ((TextView) view.findViewById(R.id.home_ad_title)).setText(newInfo.infoTitle);
                ImageLoader.getInstance().displayImage(newInfo.imgUrl, (ImageView) view.findViewById(R.id.home_ad_image), MyApplication.imageLoader);
                // Unlike the page in HomePageActivity, the listener is set only when there is an
                // item, and it receives the page's position.
                view.setOnClickListener(new HomeAdClickListener(this, position));
            }
            return view;
        }
    }
}
