/*
 * Form for adding a repair or business history record for the current car. onCreate wires the
 * inputs, a repair-type option dialog filled by loadTypes, and a date-time picker to two shared
 * click listeners. save validates the form and posts "addVehicleBusinessHis". On success, the
 * activity sets result code 1000 and finishes, which BusinessHistoryListActivity treats as the
 * signal to reload.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionListDialog;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;

public class AddBusinessHisActivity extends BaseActivtiy {
    EditText vehicleInput;
    EditText mileageInput;
    private EditText dateInput;
    private EditText amountInput;
    private EditText remarkInput;

    private Button firstPickButton;
    private Button secondPickButton;

    OptionListDialog typeDialog;
    DateTimePicker loadingDialog;

    String businessType;

    private View.OnClickListener window;
    private View.OnClickListener list;

    /**
     * Each option's code is the array entry, and its name is its 1-based position. For example,
     * the third entry gets the name "3".
     */
    private List<OptionItem> loadTypes() {
        List<OptionItem> data = new ArrayList<OptionItem>();

        String[] names = getResources().getStringArray(R.array.business_type_codes);
        for (int i = 0; i < names.length; i++) {
            OptionItem item = new OptionItem();
            item.code = names[i];
            item.name = String.valueOf(i + 1);
            data.add(item);
        }

        return data;
    }

    private boolean isEmpty(EditText input) {
        return "".equals(input.getText().toString().trim());
    }

    /**
     * Plate and mileage are checked as an else-if chain, so only the first empty one is reported.
     * The date check runs separately and overrides both. If the plate and the date are both empty,
     * the date hint is shown and the date field takes focus. The value -1 means no error.
     */
    private boolean validate() {
        int error = -1;

        if (isEmpty(vehicleInput))
            error = R.string.plate_no_hint;
        else if (isEmpty(mileageInput)) error = R.string.mileage_reading_hint;

        if (isEmpty(dateInput)) {
            error = R.string.date_of_input_hint;
            dateInput.requestFocus();
        }

        if (error == -1) return true;

        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business_his);
        setTitles(R.string.add_business_his);
        setRightBtn(R.string.save, new AddBusinessHisSaveClickListener(this));

        vehicleInput = (EditText) findView(R.id.plate_no);
        mileageInput = (EditText) findView(R.id.mileage_reading);
        dateInput = (EditText) findView(R.id.repair_date);
        amountInput = (EditText) findView(R.id.repair_amount);
        remarkInput = (EditText) findView(R.id.repair_remark);

        firstPickButton = (Button) findView(R.id.plate_pick);
        secondPickButton = (Button) findView(R.id.plate_a_pick);

        typeDialog = new OptionListDialog(this);
        typeDialog.setShowCode(true);
        typeDialog.setTitle(R.string.select_repair_type);
        typeDialog.setOptions(loadTypes());
        typeDialog.setListener(new AddBusinessHisSelectCallback(this));

        loadingDialog = new DateTimePicker(this, 0);

        // One listener serves both the vehicle input and the first pick button. The other listener
        // serves the mileage input and the second pick button.
        window = new AddBusinessHisDateClickListener(this);
        vehicleInput.setOnClickListener(window);
        firstPickButton.setOnClickListener(window);

        list = new AddBusinessHisShowClickListener(this);
        mileageInput.setOnClickListener(list);
        secondPickButton.setOnClickListener(list);
    }

    public void save(View view) {
        if (validate() == false) return;

        showProgressHUD(R.string.your_data_is_commiting, "addVehicleBusinessHis");

        String vehicleId = MyApplication.getCurrentCar().objId;
        String plateNo = vehicleInput.getText().toString();
        String date = dateInput.getText().toString();
        String amount = amountInput.getText().toString();
        String remark = remarkInput.getText().toString();

        // Argument order follows PackagePostData.addVehicleBusinessHis. Two positions are sent as
        // empty strings.
        String request = PackagePostData.addVehicleBusinessHis(vehicleId, plateNo, date, amount, businessType, "", remark, "");

        netPost("addVehicleBusinessHis", request, OFBaseBean.class);
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        super.uiSuccess(netMessage);

        Toast.makeText(this, R.string.add_business_his_success, Toast.LENGTH_SHORT).show();
        // BusinessHistoryListActivity.onActivityResult reloads its list when it receives result
        // code 1000.
        setResult(1000);
        finish();
    }

}
