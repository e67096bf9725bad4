/*
 * Supplies vehicle rows through ThumbnailListAdapter, fixing the row_vehicle layout and having
 * VehicleItemRenderer create and bind each row.
 */
package com.tordalia.app.adapter;

import android.content.Context;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleListBean;

public class VehicleListAdapter extends ThumbnailListAdapter<VehicleListBean.Vehicle> {
    public VehicleListAdapter(Context context, int userLogoWidth) {
        super(context, userLogoWidth, R.layout.row_vehicle);
    }

    @Override
    RendererBase createHolderFactory(Context context) {
        return new VehicleItemRenderer(context);
    }
}
