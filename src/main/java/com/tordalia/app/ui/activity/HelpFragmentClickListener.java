/*
 * Click handler in a help page fragment that reports RESULT_OK to the host activity's caller and
 * then finishes it. The result must be set before finish.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.view.View;

class HelpFragmentClickListener implements View.OnClickListener {
    final MainHelpPagerActivity.HelpFragment fragment;

    HelpFragmentClickListener(MainHelpPagerActivity.HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
