package com.tordalia.app.adapter;

import android.view.View;

/**
 * Notified before a POI row's call action runs.
 */
public interface OnItemActionListener {
    void onItemAction(View v);
}
