/*
 * Hosts the car-data screen: a tab indicator over a pager of per-car pages, whose adapter is
 * refreshed when a car is picked in the action bar or a RouteWaypoint event arrives. The fragment
 * is registered with the default EventBus from onCreate to onDestroy, so events reach it only in
 * between. initViews runs in onActivityCreated and sets pagerAdapter, which the event and
 * selection callbacks then use. A successful closeNavigateTask reply wipes the stored
 * navigation-task fields from the trip preferences.
 */
package com.tordalia.app.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.event.RouteWaypoint;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.prefs.TripPreferences;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.widget.ActionClickListener;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.oxygen.xthird.viewpage.TabPageIndicator;

import de.greenrobot.event.EventBus;

public class CarDataFragment extends BaseFragment implements CarSelectListener, ActionClickListener {
	private ViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;
	private TabPageIndicator tabIndicator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab_cardata, null);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate; without it the bus would keep delivering to,
		// and holding, the destroyed fragment.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onCreate(Bundle b) {
		EventBus.getDefault().register(this);
		super.onCreate(b);
	}
	
	/**
	 * EventBus delivers this on the main thread because of the onEventMainThread name; it relies
	 * on pagerAdapter having been set by initViews.
	 */
	public void onEventMainThread(RouteWaypoint event) {
		mActionBar.refreshCarList();
		mActionBar.setCarSelectListener(this);
		pagerAdapter.notifyDataSetChanged();
		// no car selected yet: ask the user to add or choose one
		if (MyApplication.getCurrentCar() == null) {
			((MainTabActivity) this.getActivity()).showConfirmDialog(R.string.add_or_choose_car, false, null);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	private void initViews() {
		setTitles(R.string.car_data);
		mActionBar.getCustomView().setVisibility(View.INVISIBLE);
		mActionBar.setCarSelectListener(this);
		mActionBar.getCustomView().setVisibility(View.GONE);

		mActionBar.setLeftButton(R.drawable.shake_navigator, new ShakeNaviClickListener(this));
		setRightImageBtn(R.drawable.setting, new SettingClickListener(this));

		tabIndicator = (TabPageIndicator) findViewInRoot(R.id.tab_indicator);
		viewPager = (ViewPager) findViewInRoot(R.id.pager);
		// support-v4 r7 has no child fragment manager: the pages live in the activity's manager, so
		// the pager gets an id of its own (the main tab pager is also R.id.pager).
		viewPager.setId(R.id.car_data_pager);
		pagerAdapter = new CarDataPagerAdapter(this, getFragmentManager());
		// The adapter is handed over from a posted task, so it is attached on a later turn of the
		// main-thread queue rather than inside onActivityCreated.
		viewPager.post(new NestedPagerTask(viewPager, pagerAdapter, tabIndicator));
	}

	@Override
	public void uiSuccess(OFNetMessage response) {
	        // navigation task closed: clear the stored task state
	        if ("closeNavigateTask".equals(response.threadName)) {
	            SharedPreferences prefs = TripPreferences.getDefaultPreferences(getActivity());
	            SharedPreferences.Editor editor = prefs.edit();
	            // Putting null for a key has the same effect as removing it, so all seven task
	            // fields go in one commit, which writes synchronously.
	            editor.putString("taskId", null);
	            editor.putString("startTime", null);
	            editor.putString("splatitude", null);
	            editor.putString("splongitude", null);
	            editor.putString("eplatitude", null);
	            editor.putString("eplongitude", null);
	            editor.putString("currentStateWord", null);
	            editor.commit();
	        }
	}

	@Override
	public void onCarSelected(CarInfo carInfo) {
		// Asks the pager to rebuild its pages after the action bar reports a newly chosen car.
		pagerAdapter.notifyDataSetChanged();
	}

    @Override
    public void onClick() {
        
    }
}
