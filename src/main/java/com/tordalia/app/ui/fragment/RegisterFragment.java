/*
 * Collects the registration fields, checks them on the client and posts a "register" request. On
 * success it records the returned user id through the host's UserProfile and switches the
 * activity's pager to page 1. Views are found in onCreateView and listeners are attached in
 * onActivityCreated. The host activity has to implement UserProfile and contain a ViewPager with
 * id pager.
 */
package com.tordalia.app.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.bean.RegisterBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.dialog.CityListDialog;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.app.utils.UserProfile;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.util.regex.Pattern;

public class RegisterFragment extends BaseFragment {

    EditText userNameEdit;
    EditText passwordEdit;
    EditText phoneEdit;
    EditText birthdayEdit;
    EditText cityEdit;

    Button sendCodeButton;
    Button nextButton;

    /**
     * An empty cityId blocks submission; provinceId is sent along with it.
     */
    String cityId;
    String provinceId;

    CityListDialog cityDialog;
    ViewPager viewPager;

    UserProfile userProfile;
    DateTimePicker dialogHelper;

    private CheckBox agreeCheckBox;

    private TextView protocolText;

    boolean agreed = false;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * Checks the fields in order and shows a toast for the first one that fails. For example,
     * "ab12" passes the pattern, while "abc" (three characters), "user_1" (underscore) and any
     * name over twenty characters fail.
     */
    public void submitRegister() {
        String userName = userNameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        // These two setters run before any validation, so they are called even when submission is
        // rejected.
        userProfile.setPassword(userName);
        userProfile.setToken(password);

        if (StringUtils2.isEmpty(userName)) {

            Toast.makeText(getActivity(), getActivity().getString(R.string.usernamenull), Toast.LENGTH_SHORT).show();
        } else if (!Pattern.compile("^[A-Za-z0-9]{4,20}$").matcher(userName).matches()) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.usernametip), Toast.LENGTH_SHORT).show();
        } else if (StringUtils2.isEmpty(password)) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.pwdnull), Toast.LENGTH_SHORT).show();
        } else if (StringUtils2.isEmpty(phone)) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.phonenull), Toast.LENGTH_SHORT).show();
        } else if (StringUtils2.isEmpty(cityId)) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.provincenull), Toast.LENGTH_SHORT).show();
        } else {
            // The progress HUD and the request share the name "register".
            showProgressHUD("", "register");
            // The city text is sent together with the city and province ids.
            netPost("register", PackagePostData.register(userName, password, phone, cityId, provinceId, cityEdit.getText().toString()), RegisterBean.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host activity to implement UserProfile.
        userProfile = (UserProfile) getActivity();
        birthdayEdit.setOnClickListener(new ShowSelectorClickListener(this));
        sendCodeButton.setOnClickListener(new PasswordToggleClickListener(this));
        nextButton.setOnClickListener(new SubmitClickListener(this));
        cityEdit.setOnClickListener(new DatePickerClickListener(this));
        protocolText.setOnClickListener(new HelpClickListener(this));
        agreeCheckBox.setOnCheckedChangeListener(new CheckedBackgroundListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        userNameEdit = (EditText) view.findViewById(R.id.edit_username);
        passwordEdit = (EditText) view.findViewById(R.id.edit_password);
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
        passwordEdit.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        cityEdit = (EditText) view.findViewById(R.id.edit_city);
        // Not focusable, so tapping it does not open the keyboard and the tap goes to its click
        // listener instead; the same applies to the birthday field.
        cityEdit.setFocusable(false);
        phoneEdit = (EditText) view.findViewById(R.id.edit_phone);
        phoneEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        birthdayEdit = (EditText) view.findViewById(R.id.edit_birthday);
        birthdayEdit.setFocusable(false);
        sendCodeButton = (Button) view.findViewById(R.id.button_continue);
        nextButton = (Button) view.findViewById(R.id.submit_button);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.checkBox_agreeProtocol);
        protocolText = (TextView) view.findViewById(R.id.text_Protocol);
        // setFlags replaces the paint's whole flag set with the underline flag; it does not add to
        // the existing flags.
        protocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Found in the activity's view tree, not the fragment's; uiSuccess later moves this pager
        // to index 1.
        viewPager = (ViewPager) getActivity().findViewById(R.id.pager);
        return view;
    }

    @Override
    public void uiError(OFNetMessage msg) {
        // Shows the server's resultNote from the failed response.
        Toast.makeText(getActivity(), msg.responsebean.resultNote, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uiSuccess(OFNetMessage msg) {
        RegisterBean bean = (RegisterBean) msg.responsebean;
        // A result of 0 counts as success; any other value shows the server's resultNote.
        if (bean.result == 0) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.registersuccess), Toast.LENGTH_SHORT).show();
            userProfile.setUsername(bean.detail.userId);
            // The adapter is notified before setCurrentItem so the pager refreshes its pages
            // before moving to index 1.
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setCurrentItem(1);
        } else {
            Toast.makeText(getActivity(), bean.resultNote, Toast.LENGTH_SHORT).show();
        }
    }

}
