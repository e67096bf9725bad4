/*
 * Confirm-button handler that deletes the account record chosen by a long press.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.widget.ConfirmDialog;

class KeepAccountsDeleteClickListener
    implements android.view.View.OnClickListener
{

    private final ConfirmDialog dialog;
    private final int position;
    final KeepAccountsItemLongClickListener listener;

    KeepAccountsDeleteClickListener(KeepAccountsItemLongClickListener keepaccountsitemlongclicklistener, ConfirmDialog confirmdialog, int i)
    {
        super();
        listener = keepaccountsitemlongclicklistener;
        dialog = confirmdialog;
        position = i;
    }

    public void onClick(View view)
    {
        // The dialog closes before the delete starts.
        dialog.dismiss();
        KeepAccountsActivity owner = listener.activity;
        // The record is looked up only now, using the position captured at the long press. Its
        // recId is then passed to the activity's deleteRecord.
        AccountRecord accountrecord = owner.recordAdapter.getDateItem(position);
        listener.activity.deleteRecord(accountrecord.recId);
    }
}
