/*
 * Builds the personal-center screen once the host activity exists: it sets up the action bar
 * buttons and connects a tab indicator to a nested pager. The pager's adapter is attached through
 * a task posted to the pager instead of being set directly. View references live from initViews
 * until onDestroyView. When a "closeNavigateTask" network reply succeeds, the stored trip fields
 * in TripPreferences are cleared.
 */
package com.tordalia.app.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordalia.app.R;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.prefs.TripPreferences;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.widget.CustomViewPager;
import com.tordalia.oxygen.xthird.viewpage.TabPageIndicator;

public class PersonCenterFragment extends BaseFragment {
    /**
     * Assigned in initViews and nulled in onDestroyView, so it is only non-null while the view
     * exists.
     */
    TabPageIndicator indicator = null;
    CustomViewPager viewPager = null;

    private void initViews() {
        setTitles(R.string.person_center);
        mActionBar.getLeftButton().setVisibility(View.GONE);
        mActionBar.setLeftButton(R.drawable.bg_nav_btn, new PersonCenterNavigateClickListener(this));
        setRightImageBtn(R.drawable.nav_setting_btn, new PersonCenterSettingClickListener(this));
        // findViewInRoot is used only from onActivityCreated, after onCreateView has returned the
        // inflated layout.
        indicator = (TabPageIndicator) findViewInRoot(R.id.indicator);
        viewPager = (CustomViewPager) findViewInRoot(R.id.pager);
        // support-v4 r7 has no child fragment manager: the pages live in the activity's manager, so
        // the pager gets an id of its own (the main tab pager is also R.id.pager).
        viewPager.setId(R.id.person_center_pager);
        PersonCenterPagerAdapter adapter = new PersonCenterPagerAdapter(this, getFragmentManager());
        // Posting defers the adapter and indicator setup to a later pass of the main message loop
        // instead of running it inside onActivityCreated; NestedPagerTask receives the pager, the
        // adapter and the indicator together.
        viewPager.post(new NestedPagerTask(viewPager, adapter, indicator));
    }

    /**
     * Returns null before onActivityCreated has run and after onDestroyView.
     */
    public TabPageIndicator getIndicator() {
        return indicator;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root are not resolved
        // against any container.
        return inflater.inflate(R.layout.fragment_person_center, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        indicator = null;
        viewPager = null;
    }

    @Override
    public void uiSuccess(OFNetMessage msg) {
        if ("closeNavigateTask".equals(msg.threadName)) { // 结束导航通知服务器成功
            SharedPreferences.Editor editor = TripPreferences.getDefaultPreferences(getActivity()).edit();
            // On Android, putting a null string removes that key, so these calls delete the stored
            // trip fields instead of writing empty values.
            editor.putString("taskId", null);
            editor.putString("startTime", null);
            editor.putString("splatitude", null);
            editor.putString("splongitude", null);
            editor.putString("eplatitude", null);
            editor.putString("eplongitude", null);
            editor.putString("currentStateWord", null);
            // commit writes synchronously on the calling thread before uiSuccess returns.
            editor.commit();
        }
    }

}
