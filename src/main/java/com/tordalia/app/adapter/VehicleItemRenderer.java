/*
 * Builds and fills vehicle rows for VehicleListAdapter. createHolder looks up the row's views
 * once. bindView writes the owner, plate, phone, service type and formatted distance, then loads
 * the logo. Phone numbers made only of digits are styled as links that open the dialer through one
 * shared DialClickListener.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleListBean.Vehicle;

public class VehicleItemRenderer extends RendererBase {
    private View.OnClickListener dialListener;
    private Context context;
    private int clickableColor;
    private int plainColor;
    
    public VehicleItemRenderer(Context context) {
        this.context = context;
        clickableColor = context.getResources().getColor(R.color.link_text);
        plainColor = context.getResources().getColor(R.color.main_ark_text);
        dialListener = new DialClickListener(this);
    }
    
    /**
     * Below 1000 the value stays in metres, e.g. 850 gives "850m". Up to 99999 it is divided by
     * 1000 and passed through decimalFormat, e.g. 2500 goes in as 2.5. From 100000 on,
     * integerFormat is used, and both of these cases append "km".
     */
    protected static String formatDistance(int distance) {
        String result = "";
        if (distance < 1000) {
            result = distance + "m";
        } else if (distance < 100 * 1000) {
            result = VehicleListAdapter.decimalFormat.format(distance * 1.0 / 1000) + "km";
        } else {
            result = VehicleListAdapter.integerFormat.format(distance * 1.0 / 1000) + "km";
        }
        return result;
    }

    @Override
    ViewHolderBase createHolder(View base) {
        VehicleItemHolder holder = new VehicleItemHolder();
        holder.ownerNameView = (TextView) findChild(base, R.id.owner_name_view);
        holder.logoView = (ImageView) findChild(base, R.id.logo_view);
        holder.phoneView = (TextView) findChild(base, R.id.phone_view);
        holder.serviceTypeView = (TextView) findChild(base, R.id.service_type_view);
        holder.plateView = (TextView) findChild(base, R.id.plate_view);
        return holder;
    }

    @Override
    void bindView(int position, Object data, ViewHolderBase holder) {
        Vehicle item = (Vehicle) data;
        VehicleItemHolder ex = (VehicleItemHolder) holder;
        
        ex.icon.setImageResource(R.drawable.icon_vehicle);
        
        ex.ownerNameView.setText(item.ownerName);
        ex.plateView.setText(item.licensePlateNo);
        ex.phoneView.setText(item.mobilePhone);
        ex.serviceTypeView.setText(item.serviceTypeDesc);
        // The cast to int drops any fractional part of the distance before formatting.
        ex.label.setText(formatDistance((int)item.distance));
        
        styleAsPhone(ex.phoneView);
        
        VehicleListAdapter.loadImage(item.logoPath, ex.logoView);
    }
    
    protected void styleAsPhone(TextView phoneView) {
        // The whole text must be digits, so an empty number, or one with "+", spaces or dashes,
        // stays plain. The else branch clears the listener because a recycled row may still carry
        // one from a dialable number.
        if (phoneView.getText().toString().matches("\\d+")) {
            phoneView.setTextColor(clickableColor);
            phoneView.setOnClickListener(dialListener);
        } else {
            phoneView.setTextColor(plainColor);
            phoneView.setOnClickListener(null);
        }
    }
}
