/*
 * On a long press, asks for confirmation before deleting the pressed account record. The delete
 * handler receives the dialog and the row position.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.R;
import com.tordalia.oxygen.widget.ConfirmDialog;

class KeepAccountsItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final KeepAccountsActivity activity;

    KeepAccountsItemLongClickListener(KeepAccountsActivity keepaccountsactivity)
    {
        super();
        activity = keepaccountsactivity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        ConfirmDialog confirmdialog = new ConfirmDialog(activity);
        confirmdialog.setTitleText(R.string.accounts_delete_title);
        confirmdialog.setMessageText("\u60A8\u786E\u5B9A\u8981\u5220\u9664\u8BE5\u6761\u8BB0\u5F55\u5417\uFF1F");
        // Passing this lets the delete handler reach the activity through this listener's activity
        // field.
        confirmdialog.setPositiveListener(new KeepAccountsDeleteClickListener(this, confirmdialog, i));
        confirmdialog.show();
        // Returning true consumes the long press, so no normal item click fires for it.
        return true;
    }
}
