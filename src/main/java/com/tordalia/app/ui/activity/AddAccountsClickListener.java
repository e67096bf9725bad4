/*
 * Validates the add-accounts form when its button is clicked and calls the activity's
 * submitBusinessHis only if every check passes.
 */
package com.tordalia.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

class AddAccountsClickListener implements View.OnClickListener {

    final AddAccountsActivity activity;

    AddAccountsClickListener(AddAccountsActivity addAccountsActivity) {
        activity = addAccountsActivity;
    }

    @Override
    public void onClick(View v) {

        String remark = activity.remarkInput.getText().toString();
        // Checks run in a fixed order and stop at the first failure, so each click shows at most
        // one toast: money type first, then an empty remark, then remark length.
        if (TextUtils.isEmpty(activity.selectedCode)) {
            Toast.makeText(activity, R.string.accounts_validate_moneytype, Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(remark)) {
            Toast.makeText(activity, R.string.accounts_validate_remarks_empty,
                    Toast.LENGTH_SHORT).show();
        } else if (remark.length() > 9) {
            Toast.makeText(activity, R.string.accounts_validate_remarks_size,
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.submitBusinessHis();
        }
    }
}
