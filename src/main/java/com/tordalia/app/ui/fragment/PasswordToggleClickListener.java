/*
 * Toggles the register password field between masked and plain text, using the agreed flag to hold
 * the current state.
 */
package com.tordalia.app.ui.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tordalia.app.R;

class PasswordToggleClickListener implements View.OnClickListener {

    final RegisterFragment owner;

    PasswordToggleClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When agreed is true the text is shown plainly, so this click masks it, sets the
        // close_pass label on sendCodeButton and flips the flag.
        if (owner.agreed) {
            owner.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor to the end of the text after the transformation changes, so typing
            // continues after the last character.
            owner.passwordEdit.setSelection(owner.passwordEdit.getText().toString().length());
            owner.sendCodeButton.setText(R.string.close_pass);
            owner.agreed = false;
        } else {
            owner.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            owner.passwordEdit.setSelection(owner.passwordEdit.getText().toString().length());
            owner.sendCodeButton.setText(R.string.open_pass);
            owner.agreed = true;
        }
    }
}
