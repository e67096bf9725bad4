/*
 * Lists the user's vehicles, each row showing the plate name, the plate number in brackets, the
 * service contract end date and the bind state. The adapter holds the caller's list itself, not a
 * copy. None of setVehicles, addVehicle or removeVehicle calls notifyDataSetChanged, so callers
 * must do that after changing the data.
 */
package com.tordalia.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleBean.Vehicle;

import java.util.ArrayList;

public class VehicleAdapter extends BaseAdapter {
    /**
     * Null until setVehicles or addVehicle runs. getCount reports 0 while it is null, and
     * getVehicle must only be called with a valid position.
     */
    private ArrayList<Vehicle> vehicles;
    public static String carInfoKey = "carInfo";
    public static String carAdapterKey = "carAdapter";
    private Activity activity;
    LayoutInflater inflater;

    public VehicleAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public Vehicle getVehicle(int position) {
        return vehicles.get(position);
    }

    /**
     * Creates the list on first use and inserts at index 0, so the newest vehicle appears at the
     * top.
     */
    public void addVehicle(Vehicle item) {
        if (vehicles == null)
            vehicles = new ArrayList<Vehicle>();
        vehicles.add(0, item);
    }

    public void setVehicles(ArrayList<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public void removeVehicle(Vehicle car) {
        // Removal matches through Vehicle.equals; a vehicle not in the list is ignored.
        if (vehicles != null) {
            vehicles.remove(car);
        }
    }

    @Override
    public int getCount() {
        return vehicles == null ? 0 : vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return getVehicle(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        VehicleHolder holder;
        if (view == null) {
            holder = new VehicleHolder(this);
            view = inflater.inflate(R.layout.row_vehicle_item, null);
            holder.plateNameView = (TextView) view.findViewById(R.id.plate_name_view);
            holder.plateNoView = (TextView) view.findViewById(R.id.name);
            holder.contractView = (TextView) view.findViewById(R.id.contract_date_view);
            holder.bindStateView = (TextView) view.findViewById(R.id.bind_state_view);
            view.setTag(holder);
        } else {
            holder = (VehicleHolder) view.getTag();
        }
        holder.plateNameView.setText(vehicles.get(position).getLpnoName());
        holder.plateNoView.setText("(" + vehicles.get(position).lpno + ")");
        // An empty or null end date shows the unavailable text; otherwise the date is appended to
        // the available-date prefix.
        if (TextUtils.isEmpty(vehicles.get(position).serviceContractEndDate)) {
            holder.contractView.setText(R.string.unavailable);
        } else {
            holder.contractView.setText(activity.getString(R.string.available_date)+vehicles.get(position).serviceContractEndDate);
        }
        // Only an isbind of exactly "0" shows not bound; any other value shows bound.
        holder.bindStateView.setText(vehicles.get(position).isbind.equals("0") ? activity.getResources().getString(R.string.not_bind) : activity.getResources().getString(R.string.haved_bind));
        return view;
    }
}
