/*
 * Dialog button handler that only closes the dialog it belongs to.
 */
package com.tordalia.app.ui.activity;

import android.content.DialogInterface;

class DialogDismissClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final DrivingRoutePlanactivity activity;

    DialogDismissClickListener(DrivingRoutePlanactivity drivingrouteplanactivity)
    {
        super();
        activity = drivingrouteplanactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The button index i is not checked, so the same handler can serve any button.
        dialoginterface.dismiss();
    }
}
