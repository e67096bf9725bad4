/*
 * Shows the user's cars in a swipeable pager and fills the plate, owner, public-state, contract
 * and button areas for the selected car, then routes taps to the detail, bind, add, wifi and
 * delete screens. Car data lives in the shared store returned by MyApplication.getCarInfoStore().
 * showCar reads a car from that store by index into currentCar. Network results in uiSuccess
 * change currentCar and write the whole list back to preferences under "mycars", through
 * saveCarInfo or removeCarLocally. onCreateView must run initViews before bindListeners,
 * refreshCarPager and showCar, because those use the views and index it sets. EventBus events
 * refresh the pager or rename the current car while the fragment is registered, from onCreate to
 * onDestroy.
 */
package com.tordalia.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.ServiceTypeAdapter;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.VehicleBean.Vehicle;
import com.tordalia.app.bean.VehicleServiceTypeListBean;
import com.tordalia.app.bean.VehicleServiceTypeListBean.ServiceType;
import com.tordalia.app.event.RouteWaypoint;
import com.tordalia.app.event.TextPair;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.ui.activity.CarAddActivity;
import com.tordalia.app.ui.activity.CarSetHasActivity;
import com.tordalia.app.ui.activity.CarSetNoActivity;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.activity.MyVehicleDetailActivity;
import com.tordalia.app.ui.activity.WifiManageActivity;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.oxygen.util.JsonUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The fragment is its own click listener, so one onClick dispatches on view id for every button
 * bound in bindListeners. Checked-change, page-change and dialog callbacks go through separate
 * helper objects that are handed this fragment.
 */
public class MyCarInfoFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout carPagerLayout = null;
    private LinearLayout pagerIndicatorLayout = null;

    private ViewPager carViewPager = null;
    private MyCarInfoPagerAdapter pagerAdapter;

    private TextView plateNumberText = null;
    private TextView ownerNameText = null;

    private RelativeLayout baseInfoLayout = null;
    private RelativeLayout saleInfoLayout = null;
    private RelativeLayout insuranceInfoLayout = null;

    private TextView contractStartText = null;
    private TextView contractEndText = null;

    private Button bindButton = null;
    ToggleButton publicToggle = null;
    private Button addCarButton = null;
    private Button contractButton = null;
    private Button wifiButton = null;
    private TextView noCarHintText = null;
    private TextView serviceTypeText = null;

    private ImageButton prevButton = null;
    private ImageButton nextButton = null;

    /**
     * Holds one picture path per stored car, in store order. The next button treats its size as
     * the page count, and refreshCarPager rebuilds it.
     */
    ArrayList<String> picturePaths = new ArrayList<String>();

    /**
     * Holds Vehicle copies of the stored cars, rebuilt by showCar in store order, so currentIndex
     * picks the matching entry when the bind screen is opened.
     */
    private ArrayList<Vehicle> vehicleList = new ArrayList<Vehicle>();

    MyEditText serviceTypeSearchEdit = null;
    private ListView serviceTypeListView = null;

    /**
     * Stays null until a vehicleServiceTypeList request succeeds. showServiceTypeDialog then falls
     * back to an empty list.
     */
    VehicleServiceTypeListBean serviceTypeList;
    /**
     * Cleared each time showServiceTypeDialog opens. uiSuccess shows its name only when it is
     * non-null.
     */
    ServiceType selectedServiceType;

    ConfirmDialog serviceTypeDialog = null;

    /**
     * Position of the displayed car in the store list. It is taken from the store's default index
     * in initViews and in the route event handler.
     */
    int currentIndex;

    MainTabActivity mainActivity;
    CarInfo currentCar;

    /**
     * hasContract picks between the two bind screens in onClick. contractOverdue, set by showCar,
     * picks which delete dialog opens.
     */
    private boolean hasContract = false;
    private boolean contractOverdue = false;

    /**
     * While true, showCar leaves the public toggle and service-type text alone. uiSuccess sets it
     * after a public-state change succeeds. Paging and onCreateView clear it, so the car's stored
     * state is drawn again.
     */
    boolean publicStateChanging = false;

    protected ImageLoader imageLoader;
    protected DisplayImageOptions imageOptions;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainTabActivity, or this cast throws ClassCastException. The
        // reference serves as the Context for intents and dialogs.
        mainActivity = (MainTabActivity) activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vehicle_side_switcher_prev) {
            // Steps back one page without animation, and only when not already on the first page.
            if (carViewPager.getCurrentItem() > 0) {
                publicStateChanging = false;
                carViewPager.setCurrentItem(carViewPager.getCurrentItem() - 1, false);
            }
        } else if (v.getId() == R.id.vehicle_side_switcher_next) {
            // The last valid page is picturePaths.size() - 1. For example, with 3 cars on page 2,
            // the test 2 + 1 < 3 fails and the pager does not move.
            if (carViewPager.getCurrentItem() + 1 < picturePaths.size()) {
                publicStateChanging = false;
                carViewPager.setCurrentItem(carViewPager.getCurrentItem() + 1, false);
            }
        } else if (v.getId() == R.id.vehicle_bind) {
            // Hands the selected Vehicle to the next screen through the application's temporary
            // object store under "carInfo", not through the intent.
            MyApplication.putTempObject("carInfo", vehicleList.get(currentIndex));

            Intent intent = null;
            if (hasContract)
                intent = new Intent(mainActivity, CarSetHasActivity.class);
            else
                intent = new Intent(mainActivity, CarSetNoActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.vehicle_add) {
            // A fresh VehicleAdapter is placed in the temporary store under
            // VehicleAdapter.carAdapterKey before the add screen opens; the intent itself carries
            // only an empty Bundle.
            MyApplication.putTempObject(VehicleAdapter.carAdapterKey, new VehicleAdapter(mainActivity));
            Intent intent = new Intent(mainActivity, CarAddActivity.class);
            intent.putExtras(new Bundle());
            startActivity(intent);
        } else if (v.getId() == R.id.info_wifi_manage) {
            Intent intent = new Intent(mainActivity, WifiManageActivity.class);
            intent.putExtra("vehicleId", currentCar.objId);
            startActivity(intent);
        } else if (v.getId() == R.id.info_delete_or_check) {
            // contractOverdue is true for unbound cars and for bound cars whose contract is
            // overdue or absent. Those get the delete-tip dialog with a refresh listener. Other
            // cars get a delete confirmation with a Delete button. Both dialogs append the car's
            // idName to the message.
            if (contractOverdue) {
                ConfirmDialog dialog = new ConfirmDialog(mainActivity);
                dialog.setTitleText(getString(R.string.vehicle_delete_tip));
                dialog.setMessageText(getString(R.string.vehicle_delete_hint) + currentCar.idName);
                dialog.setPositiveListener(new MyCarInfoRefreshListener(this));
                dialog.show();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(mainActivity);
                dialog.setTitleId(R.string.delete_vehicle);
                dialog.setMessageText(getString(R.string.del_vehicle_hint) + currentCar.idName);
                dialog.setPositiveText(getString(R.string.delete));
                dialog.setPositiveListener(new MyCarInfoObjectClickListener(this));
                dialog.show();
            }
        } else {
            // Any other clicked view opens the detail screen with the car's objId. The three info
            // rows also add an info_kind string; a view with some other id opens the screen
            // without one.
            Intent intent = new Intent(mainActivity, MyVehicleDetailActivity.class);
            intent.putExtra("objId", currentCar.objId);
            if (v.getId() == R.id.info_base_set) {
                intent.putExtra("info_kind", "baseinfo");
            } else if (v.getId() == R.id.info_sale_set) {
                intent.putExtra("info_kind", "saleinfo");
            } else if (v.getId() == R.id.info_insurance_set) {
                intent.putExtra("info_kind", "insuranceinfo");
            }
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        imageLoader = ImageLoader.getInstance();
        // Images show the stub drawable while loading or when the URI is empty, and are cached in
        // memory and on disk. The rounded displayer is given a radius of 0.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_stub).cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
        // Registration is undone only in onDestroy, so events can arrive after onDestroyView has
        // nulled the views. Both event handlers check a view field for null before touching the
        // UI.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_car_page, container, false);
        initViews(view);
        bindListeners();
        refreshCarPager();
        publicStateChanging = false;
        showCar(currentIndex);
        // The pager is moved to currentIndex only when the store has cars and its default index is
        // within range; otherwise it stays on its first page.
        if (MyApplication.getCarInfoStore().cars != null && MyApplication.getCarInfoStore().cars.size() > 0) {
            if (MyApplication.getCarInfoStore().defaultIndex < MyApplication.getCarInfoStore().cars.size()) {
                carViewPager.setCurrentItem(currentIndex);
            }
        }
        // The service-type list is requested on every view creation; showServiceTypeDialog depends
        // on its result.
        requestServiceTypeList();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dropping the view references lets the destroyed view hierarchy be released. A null
        // carViewPager or plateNumberText is also what the event handlers test to skip UI work.
        super.onDestroyView();
        carPagerLayout = null;
        pagerIndicatorLayout = null;

        carViewPager = null;

        plateNumberText = null;
        ownerNameText = null;

        baseInfoLayout = null;
        saleInfoLayout = null;
        insuranceInfoLayout = null;

        contractStartText = null;
        contractEndText = null;

        bindButton = null;
        publicToggle = null;
        addCarButton = null;

        contractButton = null;
        wifiButton = null;

        noCarHintText = null;
        serviceTypeText = null;

        prevButton = null;
        nextButton = null;

        serviceTypeSearchEdit = null;
        serviceTypeListView = null;

        serviceTypeDialog = null;
    }

    /**
     * Rebuilds the pages and jumps to the store's default car, or to the first car when the
     * default index is past the end. With an empty store, refreshCarPager shows the no-car hint
     * and no car is shown.
     */
    public void onEventMainThread(RouteWaypoint routeWaypoint) {
        if (carViewPager == null) {
            return;
        }
        refreshCarPager();
        if (MyApplication.getCarInfoStore().cars != null && MyApplication.getCarInfoStore().cars.size() > 0) {
            if (MyApplication.getCarInfoStore().defaultIndex < MyApplication.getCarInfoStore().cars.size()) {
                currentIndex = MyApplication.getCarInfoStore().defaultIndex;
            } else {
                currentIndex = 0;
            }
            carViewPager.setCurrentItem(currentIndex);
            showCar(currentIndex);
        }
    }

    /**
     * The pair's first value becomes the plate number and its second the owner name of the shown
     * car. The labels are updated only while the view exists.
     */
    public void onEventMainThread(TextPair pair) {
        if (currentCar != null) {
            currentCar.lpno = pair.first;
            currentCar.idName = pair.second;
            if (plateNumberText != null) {
                plateNumberText.setText(currentCar.lpno);
                ownerNameText.setText(currentCar.idName);
            }
            SharedPreferences.Editor editor = PreferenceHelper.getPreferences(getActivity()).edit();
            // Every stored car with the same objId receives the new values, then the whole list is
            // serialized as JSON under "mycars" and committed synchronously.
            for (int i = 0; i < MyApplication.getCarInfoStore().cars.size(); i++) {
                if (currentCar.objId.equals(MyApplication.getCarInfoStore().cars.get(i).objId)) {
                    MyApplication.getCarInfoStore().cars.get(i).lpno = pair.first;
                    MyApplication.getCarInfoStore().cars.get(i).idName = pair.second;
                }
            }
            editor.putString("mycars", JsonUtils.toJson(MyApplication.getCarInfoStore().cars));
            editor.commit();
            // The broadcast task is posted only when the edited car is the application's current
            // car. It runs 5000 ms later on a Handler of the calling thread, which is the main
            // thread for onEventMainThread.
            if (currentCar.objId.equals(MyApplication.getCurrentCar().objId)) {
                new Handler().postDelayed(new MyCarInfoBroadcastTask(this), 5000);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void uiError(OFNetMessage netMessage) {
        super.uiError(netMessage);
        // netMessage.object is the checked value given to netPost in setPublicState. On error the
        // toggle is set back to the opposite, undoing the user's change on screen.
        if ("transformVehiclePublicState".equals(netMessage.threadName)) {
            boolean checked = (Boolean) netMessage.object;
            publicToggle.setChecked(!checked);
        }
    }

    @Override
    public void uiFailure(OFNetMessage netMessage) {
        super.uiFailure(netMessage);
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        // On success the same checked value comes back in netMessage.object. publicStateChanging
        // stays true afterwards, so later showCar calls do not overwrite the text set here.
        if ("transformVehiclePublicState".equals(netMessage.threadName)) {
            boolean checked = (Boolean) netMessage.object;
            publicStateChanging = true;
            if (checked) {
                // Turning public on names the service type chosen in the dialog, and only if one
                // was chosen. Turning it off always shows the unselected text.
                if (!"".equals(selectedServiceType) && selectedServiceType != null) {
                    serviceTypeText.setText(String.format(getString(R.string.service_type_selected), selectedServiceType.serviceTypeName));
                }
            } else {
                serviceTypeText.setText(getString(R.string.service_type_unselected));
            }
            // The new state is stored as 1 or 0 and the car is saved to the store and preferences.
            currentCar.ispublic = checked ? 1 : 0;
            saveCarInfo(currentCar);
        } else if ("vehicleServiceTypeList".equals(netMessage.threadName)) {
            // Keeps the bean for the dialog and persists its dataList as JSON in the default
            // shared preferences under VehicleServiceUtils.serviceTypePrefKey.
            serviceTypeList = (VehicleServiceTypeListBean) netMessage.responsebean;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            String str = JsonUtils.toJson(serviceTypeList.detail.dataList);
            editor.putString(VehicleServiceUtils.serviceTypePrefKey, str);
            editor.commit();
        } else if ("carRemoveBind".equals(netMessage.threadName)) {
            // Marks the shown car unbound, saves it, and redraws it so the bind button and the
            // check-car button return.
            currentCar.isBind = 0;
            saveCarInfo(currentCar);
            showCar(currentIndex);
        }else if ("carDelete".equals(netMessage.threadName)) {
            showToast(getString(R.string.delete_car_success));
            // After local removal and a pager rebuild, the same index is shown when the first car
            // was deleted and cars remain; otherwise the previous index is shown. For example,
            // deleting index 2 of 3 shows index 1.
            removeCarLocally(currentCar);
            refreshCarPager();
            if (currentIndex == 0) {
            	if(MyApplication.getCarInfoStore().cars.size()>0){
	            	showCar(currentIndex);
            	}
            } else {
                showCar(currentIndex-1);
            }
        } else if ("transformVehicleInvisibleState".equals(netMessage.threadName)) {
            // The boolean sent with setInvisibleState becomes invisibleStatus 1 or 0 and is saved.
            currentCar.invisibleStatus = (Boolean) netMessage.object ? 1 : 0;
            saveCarInfo(currentCar);
        }
        // The base class handles the message only after the fragment's own branches have run.
        super.uiSuccess(netMessage);
    }

    private void initViews(View parent) {
        carPagerLayout = (RelativeLayout) parent.findViewById(R.id.vehicle_side_layout);
        pagerIndicatorLayout = (LinearLayout) parent.findViewById(R.id.vehicle_side_indicator_layout);
        carViewPager = (ViewPager) parent.findViewById(R.id.vehicle_side_viewpager);
        pagerAdapter = new MyCarInfoPagerAdapter(this);
        prevButton = (ImageButton) parent.findViewById(R.id.vehicle_side_switcher_prev);
        nextButton = (ImageButton) parent.findViewById(R.id.vehicle_side_switcher_next);
        plateNumberText = (TextView) parent.findViewById(R.id.vehicle_detail_title);
        ownerNameText = (TextView) parent.findViewById(R.id.vehicle_ownername_title);
        baseInfoLayout = (RelativeLayout) parent.findViewById(R.id.info_base_set);
        saleInfoLayout = (RelativeLayout) parent.findViewById(R.id.info_sale_set);
        insuranceInfoLayout = (RelativeLayout) parent.findViewById(R.id.info_insurance_set);
        contractStartText = (TextView) parent.findViewById(R.id.vehicle_contract_start_time);
        contractEndText = (TextView) parent.findViewById(R.id.vehicle_contract_deadline);
        bindButton = (Button) parent.findViewById(R.id.vehicle_bind);
        publicToggle = (ToggleButton) parent.findViewById(R.id.toggle_vehicle_publicstate);
        addCarButton = (Button) parent.findViewById(R.id.vehicle_add);
        contractButton = (Button) parent.findViewById(R.id.info_delete_or_check);
        wifiButton = (Button) parent.findViewById(R.id.info_wifi_manage);
        noCarHintText = (TextView) parent.findViewById(R.id.no_car_hint);
        serviceTypeText = (TextView) parent.findViewById(R.id.txt_vehicle_publicstate);

        // The adapter is set before any page change, so setCurrentItem calls in onCreateView and
        // the event handlers have pages to move to.
        carViewPager.setAdapter(pagerAdapter);

        // The store's default index is kept when it is at most size - 1. For example, with 2 cars
        // a default of 1 is kept and a default of 2 falls back to 0. A null list also gives 0.
        if (MyApplication.getCarInfoStore().cars != null && MyApplication.getCarInfoStore().defaultIndex <= MyApplication.getCarInfoStore().cars.size() - 1) {
            currentIndex = MyApplication.getCarInfoStore().defaultIndex;
        } else {
            currentIndex = 0;
        }
        // The pager neither saves nor restores its own state, so its page comes from currentIndex
        // rather than from a restored page.
        carViewPager.setSaveEnabled(false);
        carViewPager.setOnPageChangeListener(new MyCarInfoPageChangeListener(this));
    }

    /**
     * The state is sent as "1" or "0". The boolean itself goes as the last netPost argument, and
     * uiSuccess reads it back from netMessage.object.
     */
    void setInvisibleState(boolean invisibleState) {
        showProgressHUD("", "transformVehicleInvisibleState");
        String state = invisibleState ? "1" : "0";
        netPost("transformVehicleInvisibleState", PackagePostData.transformVehicleInvisibleState(currentCar.objId, state), null, invisibleState);
    }

    final void setPublicState(boolean checked, String serviceTypeId, String serviceTypeDesc) {
        String vehicleId = currentCar.objId;
        // Nothing is sent and no progress HUD appears when the shown car has no id. The thread
        // name ties the HUD and the result to the transformVehiclePublicState branches.
        if (!TextUtils.isEmpty(vehicleId)) {
            showProgressHUD("", "transformVehiclePublicState");
            netPost("transformVehiclePublicState", PackagePostData.transformVehiclePublicState(vehicleId, checked, null, serviceTypeId, serviceTypeDesc), null, checked);
        }
    }

    private void refreshCarPager() {
        if (MyApplication.getCarInfoStore().cars != null && MyApplication.getCarInfoStore().cars.size() > 0) {
            // The adapter is notified after the clear and after each add, so it stays in step with
            // picturePaths at every step.
            picturePaths.clear();
            pagerAdapter.notifyDataSetChanged();
            for (int i = 0; i < MyApplication.getCarInfoStore().cars.size(); i++) {
                picturePaths.add(i, MyApplication.getCarInfoStore().cars.get(i).picture);
                pagerAdapter.notifyDataSetChanged();
            }
            // Cars present show the pager, indicator, labels and action buttons and hide the
            // no-car hint. An empty or null list does the reverse.
            carPagerLayout.setVisibility(View.VISIBLE);
            pagerIndicatorLayout.setVisibility(View.VISIBLE);
            plateNumberText.setVisibility(View.VISIBLE);
            ownerNameText.setVisibility(View.VISIBLE);
            noCarHintText.setVisibility(View.GONE);
            contractButton.setVisibility(View.VISIBLE);
            wifiButton.setVisibility(View.VISIBLE);
        } else {
            carPagerLayout.setVisibility(View.GONE);
            pagerIndicatorLayout.setVisibility(View.GONE);
            plateNumberText.setVisibility(View.GONE);
            ownerNameText.setVisibility(View.GONE);
            noCarHintText.setVisibility(View.VISIBLE);
            contractButton.setVisibility(View.GONE);
            wifiButton.setVisibility(View.GONE);
        }
    }

    void showCar(int index) {
        // Does nothing when the store is empty or index is past the end. Otherwise it sets
        // currentCar and rebuilds vehicleList from every stored car, turning the numeric flags
        // into strings.
        if (MyApplication.getCarInfoStore().cars != null && MyApplication.getCarInfoStore().cars.size() > 0 && index <= MyApplication.getCarInfoStore().cars.size() - 1) {
            currentCar = MyApplication.getCarInfoStore().cars.get(index);
            vehicleList.clear();
            for (int i = 0; i < MyApplication.getCarInfoStore().cars.size(); i++) {
                Vehicle vehicle = new Vehicle();
                vehicle.objId = MyApplication.getCarInfoStore().cars.get(i).objId;
                vehicle.idName = MyApplication.getCarInfoStore().cars.get(i).idName;
                vehicle.lpno = MyApplication.getCarInfoStore().cars.get(i).lpno;
                vehicle.isbind = String.valueOf(MyApplication.getCarInfoStore().cars.get(i).isBind);
                vehicle.ispublic = String.valueOf(MyApplication.getCarInfoStore().cars.get(i).ispublic);
                vehicle.invisibleStatus = String.valueOf(MyApplication.getCarInfoStore().cars.get(i).invisibleStatus);
                vehicle.serviceTypeDesc = MyApplication.getCarInfoStore().cars.get(i).serviceTypeDesc;
                vehicle.vehiclePhone = MyApplication.getCarInfoStore().cars.get(i).curUserPhone;
                vehicleList.add(vehicle);
            }
            // Arrow visibility follows the index. For example, with 3 cars, index 0 hides prev,
            // index 1 shows both, and index 2 hides next. A single car hides both.
            if (MyApplication.getCarInfoStore().cars.size() == 1) {
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            } else if (index == 0) {
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (index > 0 && index < MyApplication.getCarInfoStore().cars.size() - 1) {
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (index == MyApplication.getCarInfoStore().cars.size() - 1) {
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            }
            if (currentCar != null) {
                plateNumberText.setText(currentCar.lpno);
                ownerNameText.setText(currentCar.idName);
                if (!publicStateChanging) {
                    publicToggle.setChecked(currentCar.ispublic == 1);
                    // The selected-type text needs the car to be public and its serviceTypeName to
                    // be non-null and non-empty; anything else shows the unselected text.
                    if (currentCar.ispublic == 1 && !"".equals(currentCar.serviceTypeName) && currentCar.serviceTypeName != null) {
                        serviceTypeText.setText(String.format(getString(R.string.service_type_selected), currentCar.serviceTypeName));
                    } else {
                        serviceTypeText.setText(getString(R.string.service_type_unselected));
                    }
                }
                // This overrides refreshCarPager, which always shows the wifi button when cars
                // exist. Only a haveAuth of "1" keeps it visible.
                if ("1".equals(currentCar.haveAuth)) {
                    wifiButton.setVisibility(View.VISIBLE);
                } else {
                    wifiButton.setVisibility(View.GONE);
                }
                // An unbound car shows the supply-info bind button and the check-car style. Its
                // contract dates read "--", and contractOverdue is set so the contract button
                // opens the delete-tip dialog.
                if (!currentCar.isBinded()) {
                    bindButton.setVisibility(View.VISIBLE);
                    bindButton.setText(getString(R.string.supply_car_info));

                    contractButton.setVisibility(View.VISIBLE);
                    contractButton.setText(getString(R.string.check_car));
                    contractButton.setBackgroundResource(R.drawable.check_car_button);
                    hasContract = false;
                    contractOverdue = true;

                    contractStartText.setText(String.format(getString(R.string.vehicle_contract_start), "--"));
                    contractEndText.setText(String.format(getString(R.string.vehicle_contract_deadline), "--"));
                } else {
                    // Each contract date is shown when non-null and non-empty, and "--" otherwise.
                    if (currentCar.contractStartDate != null && !"".equals(currentCar.contractStartDate)) {
                        contractStartText.setText(String.format(getString(R.string.vehicle_contract_start), currentCar.contractStartDate));
                    } else {
                        contractStartText.setText(String.format(getString(R.string.vehicle_contract_start), "--"));
                    }
                    if (currentCar.contractEndDate != null && !"".equals(currentCar.contractEndDate)) {
                        contractEndText.setText(String.format(getString(R.string.vehicle_contract_deadline), currentCar.contractEndDate));
                    } else {
                        contractEndText.setText(String.format(getString(R.string.vehicle_contract_deadline), "--"));
                    }
                    // An overdue or missing contract keeps the check-car button. A current,
                    // existing contract hides the button and gives it delete styling. For any
                    // other pair of flag values neither branch runs, so the button and
                    // contractOverdue keep what the previously shown car left.
                    if ("1".equals(currentCar.contractOverdue) || "0".equals(currentCar.existsContract)) {
                        contractButton.setVisibility(View.VISIBLE);
                        contractButton.setText(getString(R.string.check_car));
                        contractButton.setBackgroundResource(R.drawable.check_car_button);
                        contractOverdue = true;
                    } else if ("0".equals(currentCar.contractOverdue) && "1".equals(currentCar.existsContract)) {
                        contractButton.setVisibility(View.GONE);
                        contractButton.setText(getString(R.string.delete_car));
                        contractButton.setBackgroundResource(R.drawable.delete_button);
                        contractOverdue = false;
                    }

                    bindButton.setVisibility(View.GONE);
                }
            }
        }
    }

    private void requestServiceTypeList() {
        // The reply is parsed into VehicleServiceTypeListBean, which uiSuccess stores in
        // serviceTypeList.
        netPost("vehicleServiceTypeList", PackagePostData.vehicleServiceTypeList(), VehicleServiceTypeListBean.class);
    }

    private void bindListeners() {
        // Uses views found by initViews, so it must run after it. Every listener except the
        // toggle's routes to onClick.
        baseInfoLayout.setOnClickListener(this);
        saleInfoLayout.setOnClickListener(this);
        insuranceInfoLayout.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        publicToggle.setOnCheckedChangeListener(new MyCarInfoCheckedChangeListener(this));
        addCarButton.setOnClickListener(this);
        contractButton.setOnClickListener(this);
        wifiButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    final void showServiceTypeDialog() {
        // Clearing the earlier choice means uiSuccess shows a service type only if one is picked
        // in this dialog.
        selectedServiceType = null;

        serviceTypeDialog = new ConfirmDialog(getActivity());
        serviceTypeDialog.setContentLayout(R.layout.dialog_service_type);
        serviceTypeDialog.setTitleId(R.string.confirm);
        serviceTypeDialog.setNegativeListener(new MyCarInfoCheckToggleListener(this));
        serviceTypeDialog.setPositiveListener(new MyCarInfoServiceClickListener(this));
        serviceTypeDialog.setOnKeyListener(new MyCarInfoBackKeyListener(this));
        // The dialog is shown before its content views are looked up through
        // serviceTypeDialog.findViewById.
        if (!serviceTypeDialog.isShowing()) {
            serviceTypeDialog.show();
        }

        serviceTypeSearchEdit = (MyEditText) serviceTypeDialog.findViewById(R.id.year_search_edit);
        // The search field takes input mode 5, at most 20 characters, and a hint string.
        serviceTypeSearchEdit.setInputMode(5);
        serviceTypeSearchEdit.setMaxLength(20);
        serviceTypeSearchEdit.setHint(getString(R.string.exit_login_hint));

        serviceTypeListView = (ListView) serviceTypeDialog.findViewById(R.id.year_lv);
        serviceTypeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // This needs the service-type list from the earlier request. If that request has not
        // succeeded yet, the list shows empty.
        ServiceTypeAdapter serviceTypeAdapter = new ServiceTypeAdapter(getActivity(), R.layout.service_list_item, serviceTypeList == null ? new ArrayList<ServiceType>() : serviceTypeList.detail.dataList);
        serviceTypeListView.setAdapter(serviceTypeAdapter);

        // The item listener gets the adapter, so a click can be mapped to the ServiceType at that
        // position.
        serviceTypeListView.setOnItemClickListener(new MyCarInfoItemClickListener(this, serviceTypeAdapter));
    }

    public void deleteCar() {
		// Deletes the shown car on the server. The carDelete branch of uiSuccess then removes it
		// locally and moves the pager.
		netPost("carDelete", PackagePostData.delVehicle(currentCar.objId), null);
        showProgressHUD(getString(R.string.vehicle_delete_tip), "carDelete");
    }

    public void saveCarInfo(CarInfo car) {
        // Replaces the stored entry that has the same objId with the given object at the same
        // position, so order and indexes are unchanged. When no entry matches, the list is saved
        // unchanged.
        SharedPreferences.Editor editor = PreferenceHelper.getPreferences(getActivity()).edit();

        for (int i = 0; i < MyApplication.getCarInfoStore().cars.size(); i++) {
            if (car.objId.equals(MyApplication.getCarInfoStore().cars.get(i).objId)) {
                MyApplication.getCarInfoStore().cars.remove(i);
                MyApplication.getCarInfoStore().cars.add(i, car);
            }
        }

        editor.putString("mycars", JsonUtils.toJson(MyApplication.getCarInfoStore().cars));
        editor.commit();

        // A refresh task runs 5000 ms after every save, on a Handler of the calling thread.
        new Handler().postDelayed(new MyCarInfoRefreshTask(this), 5000);
    }

    public void unbindDevice(String vehicleId) {
        // On success, the carRemoveBind branch of uiSuccess marks currentCar unbound and redraws
        // it.
        netPost("carRemoveBind", PackagePostData.unBindDeviceVehicle(vehicleId, null), null);
        showProgressHUD(getString(R.string.unbinding_device), "carRemoveBind");
    }

    public void removeCarLocally(CarInfo car) {
        SharedPreferences.Editor editor = PreferenceHelper.getPreferences(getActivity()).edit();
        // Removes every entry whose objId matches and adjusts the stored default. For example,
        // with default 2, removing index 0 writes defaultPrivIndex 1. Preferences are written only
        // when the store had cars before removal.
        if (MyApplication.getCarInfoStore().cars != null && MyApplication.getCarInfoStore().cars.size() > 0) {
            for (int i = 0; i < MyApplication.getCarInfoStore().cars.size(); i++) {
                if (car.objId.equals(MyApplication.getCarInfoStore().cars.get(i).objId)) {
                    MyApplication.getCarInfoStore().cars.remove(i);
                    if (i < MyApplication.getCarInfoStore().defaultIndex) {
                        editor.putInt("defaultPrivIndex", MyApplication.getCarInfoStore().defaultIndex - 1);
                    } else if (i == MyApplication.getCarInfoStore().defaultIndex) {
                        // When any car is left the first one becomes the default; otherwise
                        // the default object id is cleared.
                        if (MyApplication.getCarInfoStore().cars.size() > 0) {
                            editor.putInt("defaultPrivIndex", 0);
                            editor.putString("defaultPrivObjId", MyApplication.getCarInfoStore().cars.get(0).objId);
                        } else {
                            editor.putString("defaultPrivObjId", "");
                        }
                    }
                }
            }

            // Only the preferences change here; the store's own defaultIndex field is not updated.
            editor.putString("mycars", JsonUtils.toJson(MyApplication.getCarInfoStore().cars));
            editor.commit();
        }
        // The sync task is posted after 5000 ms even when nothing was removed.
        new Handler().postDelayed(new MyCarInfoSyncTask(this), 5000);
    }

    /**
     * Shows a privacy-titled dialog with the given message. The negative button gets the confirm
     * listener, which receives check and the dialog. The positive button gets the cancel listener,
     * which receives check.
     */
    void showConfirmDialog(int stringId, boolean check) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitleId(R.string.privacy_title);
        dialog.setMessageId(stringId);
        dialog.setNegativeListener(new MyCarInfoConfirmListener(this, check, dialog));
        dialog.setPositiveListener(new MyCarInfoCancelListener(this, check));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
