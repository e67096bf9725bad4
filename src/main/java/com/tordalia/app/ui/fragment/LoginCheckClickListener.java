/*
 * Asks the fragment to request vehicle properties only when the car info store holds a non-empty
 * user id. A null or empty id shows the login-required dialog through the hosting MainTabActivity.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.activity.MainTabActivity;

class LoginCheckClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    LoginCheckClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getCarInfoStore().userId != null && !"".equals(MyApplication.getCarInfoStore().userId)) {
            fragment.requestVehicleProperty();
        } else {
            ((MainTabActivity) fragment.getActivity()).showConfirmDialog(R.string.login_required, false, null);
        }
    }
}
