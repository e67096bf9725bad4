/*
 * Shows the description text of a second-hand car supplied by the host activity. onCreateView only
 * inflates the layout. onActivityCreated then finds the description TextView, casts the activity
 * to SecondHandCarProvider and copies vehicleDesc into the view when a car is present.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.SecondHandCarBean;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.utils.SecondHandCarProvider;

public class VehicleDescribeFragment extends BaseFragment {

    private TextView descView;
    private SecondHandCarProvider carProvider;
    private SecondHandCarBean car;

    public static VehicleDescribeFragment newInstance() {
        return new VehicleDescribeFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lookup searches the activity's whole view tree, not only this fragment's own view,
        // so it returns a view with this id from anywhere in the activity.
        descView = (TextView) getActivity().findViewById(
                R.id.fragment_vehiclepublish_descTextView);

        // The host activity must implement SecondHandCarProvider, or this cast throws
        // ClassCastException.
        carProvider = (SecondHandCarProvider) getActivity();
        car = carProvider.getSecondHandCar();

        // With no car, the text stays as the layout set it.
        if (car != null) {
            descView.setText(car.detail.vehicleDesc);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehiclepublish_desc,
                container, false);
        return view;
    }
}
