/*
 * Adds a vehicle row's owner, logo, plate, phone and service type views to the base holder;
 * VehicleItemRenderer.createHolder fills them.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class VehicleItemHolder extends ViewHolderBase {
    public TextView ownerNameView;
    public ImageView logoView;
    public TextView plateView;
    public TextView phoneView;
    public TextView serviceTypeView;

    public VehicleItemHolder() {
    }
}
