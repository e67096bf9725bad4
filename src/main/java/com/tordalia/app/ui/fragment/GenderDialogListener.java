/*
 * Applies the gender chosen in PersonInfoFragment's dialog to the card and the gender label, saves
 * the card through CardStore, then closes the dialog if it is still showing.
 */
package com.tordalia.app.ui.fragment;

import android.content.DialogInterface;

import com.tordalia.app.R;
import com.tordalia.client.data.CardStore;

class GenderDialogListener implements DialogInterface.OnClickListener {

    final PersonInfoFragment owner;

    GenderDialogListener(PersonInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int witch) {
        // Item 0 maps to gender code 1 and item 1 to code 2. Any other index changes nothing, but
        // the card is still saved.
        if (witch == 0) {
            owner.card.setGender(1);
            owner.genderText.setText(owner.getResources().getString(R.string.male));
        } else if (witch == 1) {
            owner.card.setGender(2);
            owner.genderText.setText(owner.getResources().getString(R.string.female));
        }
        CardStore.getInstance().updateCard(owner.activity, owner.card);
        if (owner.genderDialog.isShowing()) {
            owner.genderDialog.dismiss();
        }
    }
}
