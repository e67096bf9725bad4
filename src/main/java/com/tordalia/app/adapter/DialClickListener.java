/*
 * Opens the phone dialer prefilled with the clicked TextView's text as a tel: number; ACTION_DIAL
 * lets the user confirm instead of placing the call.
 */
package com.tordalia.app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class DialClickListener implements View.OnClickListener {
    final VehicleItemRenderer renderer;
    
    DialClickListener(VehicleItemRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onClick(View view) {
        TextView tv = (TextView) view;
        String tel = tv.getText().toString();
        // The Intent is constructed here and passed to startActivity.
        view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel)));
    }
}
