/*
 * Item click handler on the logout screen that switches to a saved account by signing in again
 * with that account's stored phone and password.
 */
package com.tordalia.app.ui.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.database.AccountInfo;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.PreferenceHelper;

class LogoutItemClickListener implements AdapterView.OnItemClickListener {
    final LogoutActivity activity;

    LogoutItemClickListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Before the sign-in starts, the "mycars" preference is emptied with a synchronous commit
        // and the current car is cleared.
        SharedPreferences.Editor editor = PreferenceHelper.getPreferences(activity).edit();
        editor.putString("mycars", "");
        editor.commit();
        MyApplication.setCurrentCar(null);

        activity.selectedAccount = (AccountInfo) activity.accountAdapter.getItem(position);
        String phone = activity.selectedAccount.getAccountName();
        String password = activity.selectedAccount.getPassword();

        // The progress HUD and the post share the "signin" tag, and the response is parsed as
        // SigninBean.
        activity.showProgressHUD("", "signin");
        activity.netPost("signin", PackagePostData.signin(phone, password), SigninBean.class);
    }
}
