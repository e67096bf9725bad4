/*
 * Broadcast receiver that, for any intent it receives, logs under the home fragment's tag and asks
 * that fragment to refresh its message count. The intent's content is never read.
 */
package com.tordalia.app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordalia.oxygen.util.Logger;

class ShowMessageCountReceiver extends BroadcastReceiver {
    final HomePageFragment homeFragment;

    ShowMessageCountReceiver(HomePageFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(homeFragment.TAG,"onReceive isShowMessageCount----");
        homeFragment.updateMsgCount();
    }
}
