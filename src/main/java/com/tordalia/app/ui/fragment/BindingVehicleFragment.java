/*
 * Lets the user type or scan a vehicle identifier and bind it to the account held by the host
 * activity, which must be a UserProfile. onActivityCreated caches the host and wires the three
 * buttons; bindVehicle shows a progress HUD and posts the request under the bindDeviceVehicle tag,
 * and the uiSuccess and uiError overrides handle the answer.
 */
package com.tordalia.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.LoginActivity;
import com.tordalia.app.ui.activity.NewRegisterActivity;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.utils.UserProfile;

public class BindingVehicleFragment extends BaseFragment {

    EditText vehicleInput;
    private Button scanButton;
    TextView hintText;
    private TextView noticeText;
    private Button submitButton;
    UserProfile bindingActivity;
    private Button cancelButton;

    public static BindingVehicleFragment newInstance() {
        // No arguments bundle is set; everything the fragment needs comes from the host activity.
        BindingVehicleFragment fragment = new BindingVehicleFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_binding_vehicle, container, false);
        vehicleInput = (EditText) view.findViewById(R.id.vehicle_input);
        scanButton = (Button) view.findViewById(R.id.binding_vehicle_scan_button);
        hintText = (TextView) view.findViewById(R.id.binding_hint);
        noticeText = (TextView) view.findViewById(R.id.vihicle_notice);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        cancelButton = (Button) view.findViewById(R.id.cancel_Button);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindingActivity = (UserProfile) getActivity();
        // Posting queues the updater on the view's message queue, so it runs after this method
        // returns rather than inline.
        hintText.post(new VehicleTextUpdater(this));
        scanButton.setOnClickListener(new BindingReturnClickListener(this));
        submitButton.setOnClickListener(new BindingCheckClickListener(this));
        cancelButton.setOnClickListener(new QrScanClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK fills the input from the SCAN_RESULT extra;
        // cancelled or other results leave the text as typed.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String scanResult = data.getStringExtra("SCAN_RESULT");
            vehicleInput.setText(scanResult);
        }
    }

    @Override
    public void uiSuccess(OFNetMessage msg) {
        if (msg.responsebean.result == 0) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.common_bind_car_successfull), Toast.LENGTH_SHORT).show();
            // When getCity() differs from loginActivityName the result goes back to the caller and
            // the activity finishes; when it matches, LoginActivity is started and this activity
            // is not finished here.
            if (!NewRegisterActivity.loginActivityName.equals(bindingActivity.getCity())) {
                // The current car, if any, is flagged isBind = 1 in place.
                if (MyApplication.getCurrentCar() != null)
                    MyApplication.getCurrentCar().isBind = 1;
                Intent intent = new Intent();
                // The extra named loginName carries getPassword() and passWord carries getToken(),
                // exactly as read from the host.
                intent.putExtra("loginName", bindingActivity.getPassword());
                intent.putExtra("passWord", bindingActivity.getToken());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @Override
    public void uiError(OFNetMessage msg) {
        // Shows the server's resultNote from responsebean.
        Toast.makeText(getActivity(), msg.responsebean.resultNote, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uiFailure(OFNetMessage msg) {

    }

    public void bindVehicle() {
        UserProfile activity = (UserProfile) getActivity();
        // The HUD text is the same string as the request tag below.
        showProgressHUD("", "bindDeviceVehicle");
        String vehicleNo = vehicleInput.getText().toString();
        // The vehicle text is sent exactly as typed, together with the host's phone and username.
        netPost("bindDeviceVehicle", PackagePostData.bindDeviceVehicle(vehicleNo, activity.getPhone(), activity.getUsername()), OFBaseBean.class);
    }
}
