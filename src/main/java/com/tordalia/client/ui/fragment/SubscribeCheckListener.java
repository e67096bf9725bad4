/*
 * Stores the subscribe choice on the card as "1" or "0" and saves the card at once, so each toggle
 * writes through to the card store.
 */
package com.tordalia.client.ui.fragment;

import android.widget.CompoundButton;

import com.tordalia.client.data.CardStore;

class SubscribeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainSettingFragment fragment;

    SubscribeCheckListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.card.setSubsceribeAuth("1");
        } else {
            fragment.card.setSubsceribeAuth("0");
        }
        CardStore.getInstance().saveCard(fragment.activity, fragment.card);
    }

}
