/*
 * Long-press handler on the logout screen that records the pressed account as the selected one and
 * then opens the logout dialog.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.database.AccountInfo;

class LogoutItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LogoutActivity activity;

    LogoutItemLongClickListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedAccount = (AccountInfo) activity.accountAdapter.getItem(position);
        activity.showLogoutDialog();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
