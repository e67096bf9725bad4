/*
 * Side-menu item handler for the main screen. It looks up the LaunchConfig at the tapped position.
 * If the target page is accessible, it shows that page inside the frame and closes the menu.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.info.LaunchConfig;

class MainItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LaunchConfig configItem = activity.mInfoItemAdapter.getInfo(position);

        // Access is checked by target class name. When it is refused, the checked row goes back to
        // currentIndex, the page already shown.
        if (!activity.isPageAccessible(configItem.getTargetClass().getName())) {
            Toast.makeText(activity, R.string.no_permission_for_opt_res, Toast.LENGTH_LONG).show();
            activity.mListContentMenu.setItemChecked(activity.currentIndex, true);
            return;
        }

        // currentIndex moves only after the access check passes.
        activity.currentIndex = position;

        activity.mListContentMenu.setItemChecked(position, true);
        Intent intent = new Intent(activity, configItem.getTargetClass());
        activity.showActivityInFrame(configItem.getTargetClass().getName(), intent);
        activity.mListContentMenu.setItemChecked(activity.currentIndex, true);
        activity.toggleMenu();
    }

}
