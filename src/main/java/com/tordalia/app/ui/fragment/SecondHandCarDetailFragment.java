/*
 * Shows a second-hand car's details as label/value rows in a list. onActivityCreated creates the
 * adapter, adds one row per label from car_detail_labels with a placeholder value, then asks the
 * host SecondHandCarProvider for the car bean. If a bean is returned, bindCarDetails overwrites
 * rows 0 to 9 by position; if not, the placeholders stay.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tordalia.app.R;
import com.tordalia.app.adapter.TextPair;
import com.tordalia.app.adapter.TextPairAdapter;
import com.tordalia.app.bean.SecondHandCarBean;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.utils.SecondHandCarProvider;
import com.tordalia.app.utils.StringUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SecondHandCarDetailFragment extends BaseFragment {

    private ListView listView;
    private TextPairAdapter adapter;

    private SecondHandCarProvider carCallback;
    /**
     * Static, so every instance shares the same ImageLoader singleton.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private SecondHandCarBean carBean;

    String[] labels;

    public static SecondHandCarDetailFragment newInstance() {
        return new SecondHandCarDetailFragment();
    }

    /**
     * Appends rows to the adapter's list, so a second call would add a second set of rows.
     */
    private void fillLabels() {
        // The activity is only attached once the fragment is created, so the labels are read here.
        labels = getActivity().getResources().getStringArray(R.array.car_detail_labels);
        for (int i = 0; i < labels.length; i++) {
            TextPair pair = new TextPair(adapter);
            pair.count = 1;
            pair.remark = getActivity().getString(R.string.second_car_unknown);
            pair.title = labels[i];
            (adapter.getPairs()).add(pair);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Row indices 0 to 9 follow the order of car_detail_labels. An empty field shows "--";
     * otherwise, for example, a price of "12" becomes "12" followed by a space and the currency
     * unit string.
     */
    public void bindCarDetails() {
        adapter.setValue(0, StringUtils2.isEmpty(carBean.detail.price) ? "--" : (carBean.detail.price + " " + getActivity().getString(R.string.second_car_rmb_unit)));
        adapter.setValue(1, StringUtils2.isEmpty(carBean.detail.marketPrice) ? "--" : carBean.detail.marketPrice + " " + getActivity().getString(R.string.second_car_rmb_unit));
        adapter.setValue(2, StringUtils2.isEmpty(carBean.detail.licenseDate) ? "--" : carBean.detail.licenseDate);
        adapter.setValue(3, StringUtils2.isEmpty(carBean.detail.age) ? "--" : carBean.detail.age + " " + getActivity().getString(R.string.second_car_year_unit));
        adapter.setValue(4, StringUtils2.isEmpty(carBean.detail.distanceRun) ? "--" : carBean.detail.distanceRun + " " + getActivity().getString(R.string.second_car_mile_unit));
        String[] modeNames = getActivity().getResources().getStringArray(R.array.second_car_trans_mode_names);
        // The transmission code is mapped through modeCodes to the matching name in modeNames; an
        // empty result shows the no-info text.
        String mode = VehicleServiceUtils.lookupValue(carBean.detail.transmissionType, VehicleServiceUtils.modeCodes, modeNames);
        mode = TextUtils.isEmpty(mode) ? getActivity().getString(R.string.person_gender_noinfo) : mode;
        adapter.setValue(5, mode);
        String[] driveNames = getActivity().getResources().getStringArray(R.array.second_car_drive_names);
        // driveType is parsed and used directly as an index into driveNames, so "1" picks the
        // second name; non-numeric text throws NumberFormatException, and an index outside the
        // array throws.
        adapter.setValue(6, StringUtils2.isEmpty(carBean.detail.driveType) ? "--" : driveNames[Integer.parseInt(carBean.detail.driveType)]);
        adapter.setValue(7, StringUtils2.isEmpty(carBean.detail.innerColor) ? "--" : carBean.detail.innerColor);
        adapter.setValue(8, StringUtils2.isEmpty(carBean.detail.producingArea) ? "--" : carBean.detail.producingArea);
        adapter.setValue(9, StringUtils2.isEmpty(carBean.detail.producingDate) ? "--" : carBean.detail.producingDate);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up through the activity because the fragment's view is already attached to it at
        // this point.
        listView = (ListView) getActivity().findViewById(R.id.list_car_details);
        adapter = new TextPairAdapter(getActivity());
        listView.setAdapter(adapter);

        fillLabels();
        // The cast requires the host activity to implement SecondHandCarProvider; a null bean
        // leaves the placeholder values in place.
        carCallback = (SecondHandCarProvider) getActivity();
        carBean = carCallback.getSecondHandCar();
        if (carBean != null) {
            bindCarDetails();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_hand_car_detail, container, false);
    }

}
