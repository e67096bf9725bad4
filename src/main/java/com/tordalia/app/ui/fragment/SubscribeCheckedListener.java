/*
 * Stores the subscription toggle on the card as "1" or "0" and saves the card through CardStore on
 * every change.
 */
package com.tordalia.app.ui.fragment;

import android.widget.CompoundButton;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.client.data.CardStore;

class SubscribeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PersonInfoFragment owner;

    SubscribeCheckedListener(PersonInfoFragment personInfoFragment) {
        this.owner = personInfoFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton toggle, boolean isToggled) {
        if (owner.card != null) {
            if (isToggled) {
                owner.card.setSubsceribeAuth("1");
            } else {
                owner.card.setSubsceribeAuth("0");
            }
            CardStore.getInstance().updateCard(owner.activity, owner.card);
        } else {
            // Without a card nothing is saved. The demo login gets a toast and the toggle is set
            // back to off.
            if ("sampleuser".equalsIgnoreCase(MyApplication.getCarInfoStore().loginName)) {
                owner.showToast(owner.getString(R.string.demo_user_not_allow_modify));
                owner.subscribeToggle.setChecked(false);
            }
        }
    }
}
