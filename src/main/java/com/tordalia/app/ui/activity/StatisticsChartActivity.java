/*
 * Shows monthly driving and fuel statistics for the current car. onCreate binds the views, fills
 * five chart fragments into a ViewPager with a tab indicator and month-picker listeners, and then
 * sends three requests for the current month. The fuel statistics reply is drawn straight into the
 * text views and two comparison bars. The month chart reply and the four-emergency summary reply
 * are stored in chartBean and emerSummaryBean, which the getters expose, and each arrival notifies
 * the pager adapter. queryMonth is static, so every instance shares the month sent with each
 * request.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.FuelConsumptionBean;
import com.tordalia.app.bean.StatisticsChartBean;
import com.tordalia.app.bean.VehicleFourEmerSummaryChartBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.fragment.AverageFuelChartFragment;
import com.tordalia.app.ui.fragment.FuelCostFragment;
import com.tordalia.app.ui.fragment.TotalDistanceFragment;
import com.tordalia.app.ui.fragment.TotalFourAcuteFragment;
import com.tordalia.app.ui.fragment.TotalOilConsumptionFragment;
import com.tordalia.app.ui.widget.TextProgressBar;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.picker.DateTimePicker;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanelListener;
import com.tordalia.oxygen.xthird.viewpage.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class StatisticsChartActivity extends BaseActivtiy implements SlidingPanelListener {

    /**
     * Placeholder shown for empty values; buildFuelSummary also compares against it to spot
     * missing consumption.
     */
    private static String emptyValue = "--";
    private final Handler handler = new Handler();
    DateTimePicker hudHelper;
    int selectedIndex;
    SimpleDateFormat monthFormat;
    StatisticsChartBean chartBean;
    VehicleFourEmerSummaryChartBean emerSummaryBean;
    TabPageIndicator tabIndicator;
    private TextView sameStyleRateView, sameDisplRateView, rateHintView;
    private LinearLayout dateLayout, monthLayout, rateLayout;
    TextView monthText;
    ChartPagerAdapter pagerAdapter;
    ViewPager viewPager;
    private String vehicleId = "";
    /**
     * Static, so a later instance overwrites the month that an earlier one would send or return
     * from getQueryMonth.
     */
    static String queryMonth;
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Full pixel width of a comparison bar, converted from 172dp in onCreate.
     */
    int barMaxWidth = 0;
    /**
     * Kept from the fuel reply for the abnormal-consumption summary text.
     */
    private String currentMiles = "";
    int currentPage = 0;
    private SlidingPanel slidingPanel;

    private void showContractWarning() {
        // The toast appears only when the extra equals "0"; an absent extra shows nothing.
        if ("0".equals(getIntent().getStringExtra("existsContract"))) {
            Toast.makeText(this, R.string.noContract, Toast.LENGTH_SHORT).show();
        }
    }

    final void loadMonthStatistics() {
        // All three loaders do nothing when there is no current car, because vehicleId is then
        // left as "".
        if (!TextUtils.isEmpty(vehicleId)) {
            // Only this request shows a progress HUD.
            showProgressHUD("", "getStatisticChart");
            String post = PackagePostData.getMonthStatistics(vehicleId, queryMonth);
            netPost("getStatisticChart", post, StatisticsChartBean.class);
        }
    }

    final void loadEmerSummary() {
        if (!TextUtils.isEmpty(vehicleId)) {
            String post = PackagePostData.getMonthVehicleFourEmerSummary(vehicleId, queryMonth);
            netPost("vehicleFourEmerSummary", post, VehicleFourEmerSummaryChartBean.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_oil_chart);
        setTitles(R.string.statisticsChart);
        showContractWarning();
        monthFormat = new SimpleDateFormat("yyyy-MM");
        mActionBar.getRightLayout().setVisibility(View.VISIBLE);
        mActionBar.showBottomButtonRes(R.string.statistics_share, new ActionBarClickListener(this));
        mActionBar.getLeftButton().setVisibility(View.GONE);
        slidingPanel = (SlidingPanel) findViewById(R.id.slidingPanel);
        slidingPanel.setPanelListener(new PanelOpenListener(this));

        // With no current car, vehicleId stays "" and no request is sent.
        if (MyApplication.getCurrentCar() != null) {
            vehicleId = MyApplication.getCurrentCar().objId;
        }
        barMaxWidth = StringUtils.dpToPx(StatisticsChartActivity.this, 172.0F);
        comprehensiveFuelText = (TextView) findViewById(R.id.comprehensiveFuelText);
        sameVehicleFuelText = (TextView) findViewById(R.id.sameVehicleFuelText);
        monthFuelConsumptionText = (TextView) findViewById(R.id.monthFuelConsumptionText);
        sameStyleRateView = (TextView) findViewById(R.id.sameStyleRateView);
        sameDisplRateView = (TextView) findViewById(R.id.sameDisplRateView);
        monthSpeedText = (TextView) findViewById(R.id.monthSpeedText);
        monthMileText = (TextView) findViewById(R.id.monthMileText);
        monthFuelAmountText = (TextView) findViewById(R.id.monthFuelAmountText);
        monthFuelCostText = (TextView) findViewById(R.id.monthFuelCostText);
        fuelPriceText = (TextView) findViewById(R.id.fuelPriceText);
        rateLayout = (LinearLayout) findViewById(R.id.rateLayout);
        rateHintView = (TextView) findViewById(R.id.rateHintView);
        sameStyleProgress = (TextProgressBar) findViewById(R.id.sameStyleProgress);
        sameDisplProgress = (TextProgressBar) findViewById(R.id.sameDisplProgress);
        // The bar labels start out blank; uiSuccess clears them again when both rates are zero.
        sameStyleProgress.setText("");
        sameDisplProgress.setText("");

        // Statistics open on the current month, and monthText shows the same value.
        queryMonth = DateUtils.formatYearMonth(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay());
        hudHelper = new DateTimePicker(StatisticsChartActivity.this, 1);
        AverageFuelChartFragment avg = new AverageFuelChartFragment();
        TotalDistanceFragment dis = new TotalDistanceFragment();
        TotalOilConsumptionFragment oil = new TotalOilConsumptionFragment();
        FuelCostFragment cost = new FuelCostFragment();
        TotalFourAcuteFragment tot = new TotalFourAcuteFragment();
        // The list is filled before the adapter is created and attached to the pager.
        fragments.add(avg);
        fragments.add(dis);
        fragments.add(oil);
        fragments.add(cost);
        fragments.add(tot);
        dateLayout = (LinearLayout) findViewById(R.id.dateLayout);
        monthText = (TextView) findViewById(R.id.monthText);
        monthLayout = (LinearLayout) findViewById(R.id.monthLayout);
        pagerAdapter = new ChartPagerAdapter(StatisticsChartActivity.this, getSupportFragmentManager(), this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnTouchListener(new PagerTouchListener(this));

        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        tabIndicator = (TabPageIndicator) findViewById(R.id.tabIndicator);
        tabIndicator.setViewPager(viewPager);
        monthText.setText(queryMonth);
        // Both date click listeners get this same Calendar instance, so they share its state.
        final Calendar calendar = Calendar.getInstance();
        dateLayout.setOnClickListener(new DateLayoutClickListener(this, calendar));

        monthText.setOnClickListener(new MonthTextClickListener(this));

        monthLayout.setOnClickListener(new MonthLayoutClickListener(this, calendar));
        // The three requests run independently, and each reply is handled by its own branch in
        // uiSuccess.
        loadFuelStatistics();
        loadMonthStatistics();
        loadEmerSummary();
    }

    @Override
    public void onPanelOpened(SlidingPanel panel) {
    }

    @Override
    public void onPanelClosed(SlidingPanel panel) {
    }

    @Override
    public void uiError(OFNetMessage netMessage) {
        // Any request error, including the fuel and summary calls, clears chartBean and refreshes
        // the pages, while emerSummaryBean keeps its last value.
        chartBean = null;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void uiFailure(OFNetMessage netMessage) {
        chartBean = null;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Bound in onCreate and written only by the fuel statistics branch of uiSuccess.
     */
    private TextProgressBar sameStyleProgress, sameDisplProgress;
    private TextView comprehensiveFuelText;
    private TextView sameVehicleFuelText;
    private TextView monthFuelConsumptionText;
    private TextView fuelPriceText;
    private TextView monthSpeedText;
    private TextView monthMileText;
    private TextView monthFuelAmountText;
    private TextView monthFuelCostText;

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        if ("fuelStatistics".equals(netMessage.threadName)) {
            FuelConsumptionBean response = (FuelConsumptionBean) netMessage.responsebean;
            String comprehensiveFuelConsumption = response.detail.comprehensiveFuelConsumption;
            String sameVehicleFuelConsumption = response.detail.sameVehicleFuelConsumption;
            String monthFuelConsumption = response.detail.monthFuelConsumption;
            String defeatSameStyleRate = response.detail.defeatSameStyleRate;
            String defeatSameDisplRate = response.detail.defeatSameDisplRate;

            currentMiles = response.detail.currentMiles;

            String monthMile = response.detail.monthMile;
            String monthSpeed = response.detail.monthSpeed;
            String monthFuelCost = response.detail.monthFuelCost;
            String monthFuel = response.detail.monthFuel;
            String monthDuration = response.detail.monthDuration;
            String fuelPrice = response.detail.fuelPrice;
            // A flag of -1 means the rate could not be parsed (null or non-numeric), and the value
            // then stays 0.
            float sameStyleValue = 0, sameDisplValue = 0;
            int sameStyle = -1, sameDispl = -1;
            try {
                sameStyleValue = Float.parseFloat(defeatSameStyleRate);
                sameStyle = 0;
            } catch (Exception e) {
            }
            try {
                sameDisplValue = Float.parseFloat(defeatSameDisplRate);
                sameDispl = 0;
            } catch (Exception e) {
            }

            // maxvalue is 100 times the larger rate, so the larger bar gets full width and the
            // other is scaled to it; for rates 0.6 and 0.3, maxvalue is 60 and the widths are 1.0
            // and 0.5 of barMaxWidth.
            float maxvalue = 0f;
            if (sameStyleValue > sameDisplValue) {
                maxvalue = 100 * sameStyleValue;
            } else {
                maxvalue = 100 * sameDisplValue;
            }
            // An unparsable rate gets a full-width bar.
            if (sameStyle < 0) {
                ViewGroup.LayoutParams ll = sameStyleProgress.getLayoutParams();
                ll.width = barMaxWidth;
                sameStyleProgress.setLayoutParams(ll);
            } else {
                ViewGroup.LayoutParams ll = sameStyleProgress.getLayoutParams();
                // A rate of zero also gets full width rather than a zero-width bar.
                if (sameStyleValue == 0) {
                    ll.width = barMaxWidth;
                } else {
                    ll.width = (int) ((sameStyleValue * 100 / maxvalue) * barMaxWidth);
                }
                sameStyleProgress.setLayoutParams(ll);
            }
            if (sameDispl < 0) {
                ViewGroup.LayoutParams ll = sameDisplProgress.getLayoutParams();
                ll.width = barMaxWidth;
                sameDisplProgress.setLayoutParams(ll);
            } else {
                ViewGroup.LayoutParams ll = sameDisplProgress.getLayoutParams();
                if (sameDisplValue == 0) {
                    ll.width = barMaxWidth;
                } else {
                    ll.width = (int) ((sameDisplValue * 100 / maxvalue) * barMaxWidth);
                }
                sameDisplProgress.setLayoutParams(ll);
            }
            // When both rates are zero, both bars stay full width and lose their labels.
            if (maxvalue == 0) {
                sameStyleProgress.getLayoutParams().width = barMaxWidth;
                sameDisplProgress.getLayoutParams().width = barMaxWidth;
                sameStyleProgress.setText("");
                sameDisplProgress.setText("");
            }
            sameDisplProgress.invalidate();
            sameStyleProgress.invalidate();
            // Only an exact empty string becomes the placeholder.
            comprehensiveFuelText.setText("".equals(comprehensiveFuelConsumption) ? emptyValue : comprehensiveFuelConsumption + "");
            sameVehicleFuelText.setText("".equals(sameVehicleFuelConsumption) ? emptyValue : sameVehicleFuelConsumption + "");
            String monthFuelConsumptionDetail = "";
            // A non-empty value is passed through Float, so "7.50" is shown as "7.5".
            if (StringUtils2.isEmpty(monthFuelConsumption)) {
                monthFuelConsumptionDetail = emptyValue;
            } else {
                monthFuelConsumptionDetail = (Float.parseFloat(monthFuelConsumption) + "");
            }
            monthFuelConsumptionText.setText(monthFuelConsumptionDetail);

            // The rate rows are hidden in favour of the hint if either rate is unparsable or
            // negative.
            if (sameStyle < 0 || sameDispl < 0 || sameStyleValue < 0 || sameDisplValue < 0) {
                rateLayout.setVisibility(View.GONE);
                rateHintView.setVisibility(View.VISIBLE);
            } else {
                rateLayout.setVisibility(View.VISIBLE);
                rateHintView.setVisibility(View.GONE);
            }

            // Rates come as fractions and are cut to whole percents, so 0.634 shows as "63%".
            Spanned spanned = Html.fromHtml(String.format(getString(R.string.fuel_same_style), ((int) (sameStyleValue * 100) + "%")));
            sameStyleRateView.setText(spanned);
            Spanned spanned1 = Html.fromHtml(String.format(getString(R.string.fuel_same_displ), ((int) (sameDisplValue * 100) + "%")));
            sameDisplRateView.setText(spanned1);
            monthSpeedText.setText("".equals(monthSpeed) ? emptyValue : monthSpeed + "");
            monthMileText.setText("".equals(monthMile) ? emptyValue : monthMile + "");
            monthFuelAmountText.setText("".equals(monthFuel) ? emptyValue : (monthFuel + " " + getString(R.string.litre_con)));
            monthFuelCostText.setText("".equals(monthFuelCost) ? emptyValue : (monthFuelCost + " " + getString(R.string.yuan)));
            fuelPriceText.setText(fuelPrice);

        } else if ("getStatisticChart".equals(netMessage.threadName)) {
            chartBean = null;
            // Each reply replaces the stored bean, and the adapter is told so the pages can
            // redraw.
            chartBean = (StatisticsChartBean) netMessage.responsebean;
            viewPager.getAdapter().notifyDataSetChanged();
        } else if ("vehicleFourEmerSummary".equals(netMessage.threadName)) {
            emerSummaryBean = null;
            emerSummaryBean = (VehicleFourEmerSummaryChartBean) netMessage.responsebean;
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds summary text from the values already shown on screen instead of from the reply. A
     * text that will not parse, such as the placeholder, leaves its number at 0.
     */
    final String buildFuelSummary() {
        String c = comprehensiveFuelText.getText().toString();
        String s = monthFuelConsumptionText.getText().toString();
        String m = monthFuelCostText.getText().toString();
        double v = 0, cc = 0;
        try {
            cc = Double.parseDouble(c);
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        try {
            v = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Missing monthly consumption gives the abnormal text with this month's mileage and the
        // current total miles.
        if (emptyValue.equals(s)) {
            return getString(R.string.fuel_summary_abnormal, monthMileText.getText().toString(), currentMiles);
        } else if (v < cc) {
            return getString(R.string.fuel_summary_low, s);
        }

        // Otherwise the text gives the monthly consumption and monthly cost strings.
        return getString(R.string.fuel_summary, s, m);
    }

    public void loadFuelStatistics() {
        if (!TextUtils.isEmpty(vehicleId)) {
            String postD = PackagePostData.getVehicleFuelAna(vehicleId, queryMonth);
            netPost("fuelStatistics", postD, FuelConsumptionBean.class);
        }
    }

    /**
     * Null before the month chart reply arrives and after any request error.
     */
    public StatisticsChartBean getChartBean() {
        return chartBean;
    }

    /**
     * Null until the summary reply arrives; errors do not clear it.
     */
    public VehicleFourEmerSummaryChartBean getEmerSummaryBean() {
        return emerSummaryBean;
    }

    public String getQueryMonth() {
        return queryMonth;
    }
}
