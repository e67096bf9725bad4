/*
 * Click handler that dismisses the logout dialog and deletes the selected saved account from the
 * in-memory list and from the account store.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.MyApplication;

class LogoutDeleteClickListener implements View.OnClickListener {
    final LogoutActivity activity;

    LogoutDeleteClickListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutDialog.dismiss();
        activity.accounts.remove(activity.selectedAccount);

        // The store is opened with the activity as context and closed right after the single
        // removal.
        activity.accountStore.openWithContext(activity);
        activity.accountStore.removeLoginUser(activity.selectedAccount.getAccountName());
        activity.accountStore.close();

        // If the deleted account is the signed-in one (case ignored), the login screen opens and
        // this screen closes. Otherwise the list only redraws.
        if (activity.selectedAccount.getAccountName().equalsIgnoreCase(MyApplication.getCarInfoStore().username)) {
            activity.startLoginActivity(false);
            activity.onBackPressed();
        } else {
            activity.accountAdapter.notifyDataSetChanged();
        }
    }
}
