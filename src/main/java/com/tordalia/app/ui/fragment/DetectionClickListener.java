/*
 * Opens the vehicle-check screen only when the global stores show a non-empty user id and a bound
 * current car. When both hold, an exam result type of "1" opens the detection activity with the
 * fragment's score; any other type only shows a short toast.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.activity.DetectionActivity;
import com.tordalia.app.ui.activity.MainTabActivity;

class DetectionClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    DetectionClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty user id counts as logged out and leads to the login-required dialog.
        if (MyApplication.getCarInfoStore().userId != null && !"".equals(MyApplication.getCarInfoStore().userId)) {
            if (!MyApplication.getCurrentCar().isBinded()) {
                ((MainTabActivity) fragment.getActivity()).showConfirmDialog(R.string.detection_car_not_bound, false, null);
            } else {
                if ("1".equals(fragment.examResultType)) {
                    Intent intent = new Intent(fragment.getActivity(), DetectionActivity.class);
                    intent.putExtra("scoreValue", fragment.examScore);
                    // Because the fragment starts it with request code 0, the result comes back to
                    // the fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(fragment.getActivity(), "暂时没有车况指数,请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            ((MainTabActivity) fragment.getActivity()).showConfirmDialog(R.string.detection_login_required, false, null);
        }
    }
}
