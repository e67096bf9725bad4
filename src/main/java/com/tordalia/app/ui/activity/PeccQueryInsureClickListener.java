/*
 * Handles the confirm choice of the dialog: closes the dialog, then opens InsureWebActivity on a
 * fixed web page. The page title is taken from the insurance_title resource.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.ui.activity.box.InsureWebActivity;
import com.tordalia.oxygen.widget.ConfirmDialog;

class PeccQueryInsureClickListener implements View.OnClickListener {
        final PeccQueryActivity activity;
        private final ConfirmDialog dialog;

        PeccQueryInsureClickListener(PeccQueryActivity parent, ConfirmDialog confirmDialog) {
                this.activity=parent;
                this.dialog=confirmDialog;
        }

        @Override
        public void onClick(View v) {
                // The dialog is dismissed first, so it does not stay attached to the activity
                // while the web screen opens over it.
                dialog.dismiss();
                
                Intent intent = new Intent(activity, InsureWebActivity.class);
                // The web activity reads the extras "title" and "url". The title string is
                // resolved now, from the activity's resources.
                intent.putExtra("title", activity.getString(R.string.insurance_title));
                intent.putExtra("url", "http://www.pingan.com/ebusiness/auto/mobile/upingan/peccancyIndex.html");
                activity.startActivity(intent);
        }
}
