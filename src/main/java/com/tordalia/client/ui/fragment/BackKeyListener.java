/*
 * Dialog key listener that treats Back as a cancel for the public-vehicle prompt, flipping the
 * fragment's public toggle and closing the dialog.
 */
package com.tordalia.client.ui.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final MainSettingFragment fragment;

    BackKeyListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean res = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Returning true consumes Back; every other key returns false and keeps its default
            // handling.
            res = true;
            fragment.publicToggle.setChecked(!fragment.publicToggle.isChecked());
            dialog.dismiss();
            break;
        default:
            break;
        }
        return res;
    }

}
