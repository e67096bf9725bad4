/*
 * Click handler that asks for confirmation before a delete on the activity details screen. It
 * builds a ConfirmDialog whose message embeds the given text. It then wires the confirm and cancel
 * buttons to listeners that receive this handler and the dialog, and shows the dialog.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.R;
import com.tordalia.oxygen.widget.ConfirmDialog;

class ActivityDetailsDeleteClickListener implements View.OnClickListener {
    final ActivityInfoDetailsActivity activity;
    private final String text;

    ActivityDetailsDeleteClickListener(ActivityInfoDetailsActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleRes(R.string.dialog_confirm_title);
        // Texts over 15 characters are cut to their first 14 plus an ellipsis, so a 20-character
        // text shows 14 characters and a 15-character one shows whole.
        if (text.length() > 15) {
            dialog.setMessage(activity.getString(R.string.is_sure_delete, text.substring(0, 14) + "……"));
        } else {
            dialog.setMessage(activity.getString(R.string.is_sure_delete, text));
        }

        dialog.setPositiveButton(R.string.dialog_button_confirm, new DialogRefreshClickListener(this, dialog));
        dialog.setNegativeButton(R.string.dialog_button_cancel, new DialogDismissListener(this, dialog));
        dialog.show();
    }

}
