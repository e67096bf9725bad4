/*
 * Opens the account detail screen for a tapped record.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;

class KeepAccountsItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final KeepAccountsActivity activity;

    KeepAccountsItemClickListener(KeepAccountsActivity keepaccountsactivity)
    {
        super();
        activity = keepaccountsactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Every row must hold an AccountRecord, or the cast throws.
        AccountRecord accountrecord = (AccountRecord)((Adapter)adapterview.getAdapter()).getItem(i);
        Intent intent = new Intent(activity, AccountsDetailActivity.class);
        // The record is not put in the intent. It goes into the application-wide temp store under
        // "info", so the reading side must use the same key.
        MyApplication.putTempObject("info", accountrecord);
        activity.startActivity(intent);
    }
}
