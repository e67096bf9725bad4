/*
 * For a user with a non-empty user id in the car info store, opens the web page activity with
 * module type "1" and its title. Otherwise it asks the hosting tab activity for the earnings
 * login-required dialog.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.activity.H5WebActivity;
import com.tordalia.app.ui.activity.MainTabActivity;

class EarningsClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    EarningsClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getCarInfoStore().userId != null && !"".equals(MyApplication.getCarInfoStore().userId)) {
            Intent intent = new Intent(fragment.getActivity(), H5WebActivity.class);
            intent.putExtra("moduleType", "1");
            intent.putExtra("title", "天天收益");
            fragment.startActivity(intent);
        } else {
            ((MainTabActivity) fragment.getActivity()).showConfirmDialog(R.string.earnings_login_required, false, null);
        }
    }
}
