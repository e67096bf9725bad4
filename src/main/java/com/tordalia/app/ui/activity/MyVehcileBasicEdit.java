/*
 * Activity that edits a vehicle's basic record, kept as one JSON object that fillForm parses from
 * the "json" intent extra. Every text listener and drop-down callback writes its value into that
 * object, and submitBasicEdit validates it and posts it whole as "modVehicleProperty". Brand,
 * series and style lists load in a chain of network requests: a brand leads to a series request,
 * and a series leads to a style request. Each reply comes back through uiSuccess by thread name to
 * a load method. The flags restoringFromJson and firstLoad decide whether a reply reselects the
 * saved values or replaces them with the box's current selection.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleBrandInfoBean;
import com.tordalia.app.bean.VehicleBrandInfoBean.BrandInfo;
import com.tordalia.app.bean.VehicleProductInfoV2Bean;
import com.tordalia.app.bean.VehicleProductInfoV2Bean.SeriesInfo;
import com.tordalia.app.bean.VehicleStyleNewListBean;
import com.tordalia.app.bean.VehicleStyleNewListBean.StyleInfo;
import com.tordalia.app.event.RouteWaypoint;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.dialog.RangeChoiceDialog;
import com.tordalia.app.ui.dialog.SingleOptionDialog;
import com.tordalia.app.ui.dialog.StringPickDialog;
import com.tordalia.app.ui.dialog.StringPickListener;
import com.tordalia.app.ui.widget.DropDownAdapter;
import com.tordalia.app.ui.widget.DropDownBox;
import com.tordalia.app.ui.widget.DropDownBoxSelectListener;
import com.tordalia.app.ui.widget.DropDownListener;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.OnEditValueChangedListener;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.picker.DateTimePicker;
import com.tordalia.oxygen.widget.LoadingDialog;
import com.google.zxing.client.android.CaptureActivity;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVehcileBasicEdit extends BaseActivtiy implements View.OnClickListener, StringPickListener, DropDownBoxSelectListener, DropDownListener, OnEditValueChangedListener {
    /** 车牌编号 */
    private MyEditText licensePlateEdit;
    /** 自编号 */
    private MyEditText idNameEdit;
    /** 品牌 */
    private DropDownBox brandBox;
    /** 车系 */
    private DropDownBox productBox;
    /** 车型编号 */
    private DropDownBox styleBox;
    /** 排量 */
    TextView displacementView;
    /** 颜色 */
    private MyEditText colorEdit;
    /** 燃料 */
    private DropDownBox fuelTypeBox;
    /** 车辆使用类型 */
    private DropDownBox serviceTypeBox;
    /** 车架号 */
    private MyEditText vinEdit;
    /** 生产日期 */
    TextView produceTimeView;
    /** 登记时间 */
    TextView registTimeView;
    /** 登记车管所 */
    private MyEditText registAgencyEdit;
    /** 里程表显示里程 */
    private MyEditText displayDistanceEdit;
    /** 车主姓名 */
    private MyEditText ownerNameEdit;
    /** 车主手机 */
    private MyEditText ownerPhoneEdit;
    /** 生产日期picker */
    private DateTimePicker produceTimePicker;
    /** 登记日期picker */
    private DateTimePicker registTimePicker;
    // 当前日期
    String todayDate;
    /**
     * Shown by initDropDowns while the first lists load, and dismissed in uiFinish when any
     * request finishes.
     */
    private LoadingDialog progressDialog;

    private ImageView scanButton;

    private View helpButton;
    /**
     * Working copy of the record: fillForm creates it, the listeners update single keys, and
     * submitBasicEdit sends it. If parsing fails it becomes an empty object, so the later
     * getString calls throw JSONException, which is caught and logged.
     */
    JSONObject vehicleJson;// 全局变量

    /**
     * Set after the first fillForm, so adapters are built and the brand and style lists are
     * requested only once; later calls only reset the labels.
     */
    private boolean initialized = false;
    /**
     * True while a series reply should reselect the saved productId. A brand pick clears it, so
     * the next series reply adopts the box's own selection instead.
     */
    private boolean restoringFromJson = true;
    /**
     * While true, a style reply reselects the saved styleId. Once a series is picked or reloaded
     * it becomes false, and the style reply resets style, displacement and transmission.
     */
    private boolean firstLoad = true;

    // 品牌相关
    private DropDownAdapter brandAdapter;
    /**
     * Parallel to brandIds: index i of both arrays comes from the same BrandInfo.
     */
    private String[] brandNames;
    private String[] brandIds;

    // 车型相关
    private DropDownAdapter productAdapter;
    /**
     * Parallel arrays built in seriesList order, so a drop-down position also indexes seriesList.
     */
    private String[] productNames;
    private String[] productIds;
    /**
     * Kept so the position from a productBox pick can be mapped back to that series'
     * displacementList.
     */
    ArrayList<SeriesInfo> seriesList;

    private DropDownBox emissionStdBox;

    private DropDownBox vehicleTypeBox;

    private DropDownAdapter styleAdapter;
    /**
     * Index 0 of both style arrays is the "all" entry with an empty id; style k of the reply sits
     * at index k+1.
     */
    private String[] styleNames;
    private String[] styleIds;

    /**
     * Options string handed to StringPickDialog. Empty means no series is known yet, so a tap on
     * displacement shows a prompt instead of the picker.
     */
    String displacementList;
    /**
     * Series id that requestStyles sends; it may be empty on a record without a product.
     */
    String selectedProductId;

    // 是否允许手动选择排量
    boolean displacementEnabled;

    /**
     * styleId to displacement, rebuilt on every style reply so entries from an earlier series do
     * not remain.
     */
    private HashMap<String, String> displacementMap = new HashMap<String, String>();

    /**
     * styleId to transmission code, rebuilt together with displacementMap.
     */
    private HashMap<String, String> transmissionMap = new HashMap<String, String>();
    /**
     * Last text given to onTextChanged; afterTextChanged checks its length.
     */
    private CharSequence pendingText;
    /**
     * Starts as " L" in fillForm and is set to VehicleServiceUtils.prefixL before the custom
     * displacement dialog opens.
     */
    String displacementUnit;
    TextView transmissionView;
    /**
     * Caret range of idNameEdit, captured in afterTextChanged before any trimming.
     */
    private int selectionEnd;
    private int selectionStart;

    // 按照json填充车辆资料表
    public void fillForm(String json) {
        // Reset on every fill, so a unit chosen in an earlier dialog does not carry over.
        displacementUnit = " L";
        try {
            vehicleJson = new JSONObject(json);
            // Set before any request, so the series reply started below restores the saved product
            // rather than replacing it.
            restoringFromJson = true;

            String brandId = vehicleJson.optString("brandId");
            selectedProductId = vehicleJson.optString("productId");

            // The series request is needed only when a brand is saved; an empty brandId leaves
            // productBox without an adapter until the user picks a brand.
            if (!"".equals(brandId)) {
                requestProducts(brandId);
            }

            // The first call builds the static adapters and requests brands and styles. A repeat
            // call only resets the brand and series labels, because those lists already exist.
            if (!initialized) {
                firstLoad = true;
                initDropDowns();
                initialized = true;
            } else {
                String brandName = vehicleJson.optString("brandId");
                VehicleServiceUtils.setDropDownTextOrHint(brandBox, brandName);

                String productName = vehicleJson.optString("productId");
                VehicleServiceUtils.setDropDownTextOrHint(productBox, productName);
            }

            // Focus goes to the plate field, the first one submitBasicEdit requires.
            licensePlateEdit.requestFocus();

            String licensePlateNo = vehicleJson.optString("licensePlateNo");
            VehicleServiceUtils.setEditTextOrHint(licensePlateEdit, licensePlateNo);

            String idName = vehicleJson.optString("idName");
            VehicleServiceUtils.setEditTextOrHint(idNameEdit, idName);

            String style = vehicleJson.optString("styleName");
            VehicleServiceUtils.setDropDownTextOrHint(styleBox, style);

            String displacement = vehicleJson.optString("engineDisplacement");
            // Saved displacement is passed through formatDisplacement for display only;
            // vehicleJson keeps the raw value.
            displacement = StringUtils.formatDisplacement(displacement);
            VehicleServiceUtils.setTextOrHint(displacementView, displacement);

            String color = vehicleJson.optString("color");
            VehicleServiceUtils.setEditTextOrHint(colorEdit, color);

            String transmission = vehicleJson.optString("transmissionType");
            String[] transmissionNames = getResources().getStringArray(R.array.vehicle_choose_transmission_items);
            // The transmission is stored as a code. lookupValue finds it in modeCodes and shows
            // the resource label at the same index.
            transmission = VehicleServiceUtils.lookupValue(transmission, VehicleServiceUtils.modeCodes, transmissionNames);

            VehicleServiceUtils.setTextOrHint(transmissionView, transmission);
            String fuelType = vehicleJson.optString("fuelType");
            VehicleServiceUtils.setDropDownTextOrHint(fuelTypeBox, fuelType);

            String emissionStd = vehicleJson.optString("emissionStd");
            VehicleServiceUtils.setDropDownTextOrHint(emissionStdBox, emissionStd);

            String produceTime = vehicleJson.optString("produceTime");
            VehicleServiceUtils.setTextOrHint(produceTimeView, produceTime);

            String vehicleType = vehicleJson.optString("vehicleType");
            VehicleServiceUtils.setDropDownTextOrHint(vehicleTypeBox, vehicleType);

            String ownerName = vehicleJson.optString("ownerName");
            VehicleServiceUtils.setEditTextOrHint(ownerNameEdit, ownerName);

            String ownerTelephone = vehicleJson.optString("ownerTelephone");
            VehicleServiceUtils.setEditTextOrHint(ownerPhoneEdit, ownerTelephone);

            String registTime = vehicleJson.optString("registTime");
            VehicleServiceUtils.setTextOrHint(registTimeView, registTime);

            String registAgency = vehicleJson.optString("registAgency");
            VehicleServiceUtils.setEditTextOrHint(registAgencyEdit, registAgency);

            String mileage = vehicleJson.optString("displayDistance");
            VehicleServiceUtils.setEditTextOrHint(displayDistanceEdit, mileage);

            String serviceType = vehicleJson.optString("serviceType");
            VehicleServiceUtils.setDropDownTextOrHint(serviceTypeBox, serviceType);

            String vin = vehicleJson.optString("vin");
            VehicleServiceUtils.setEditTextOrHint(vinEdit, vin);
        } catch (JSONException e) {
            // An empty object keeps later put calls working, so the form can still be edited after
            // a bad extra.
            vehicleJson = new JSONObject();
            Toast.makeText(this, R.string.vehicle_json_error, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Turns a brand reply into parallel id and name arrays, installs them in brandBox, then
     * reselects the saved brand.
     */
    private void loadBrands(OFBaseBean responsebean) {
        ArrayList<BrandInfo> brands = ((VehicleBrandInfoBean) responsebean).detail.dataList;
        int count = brands.size();

        brandIds = new String[count];
        brandNames = new String[count];

        for (int i = 0; i < count; i++) {
            BrandInfo brand = brands.get(i);
            brandIds[i] = brand.id;
            brandNames[i] = brand.name;
        }

        // requireNonNull throws at once if the box is unbound; onCreate binds every box before
        // fillForm can start a request.
        brandAdapter = new DropDownAdapter(Objects.requireNonNull(brandBox), brandIds, brandNames);

        brandBox.setAdapter(brandAdapter);
        brandBox.setSelectListener(this);

        try {
            // getString throws when the key is absent; the catch then leaves the box on its hint.
            String brandId = vehicleJson.getString("brandId");
            VehicleServiceUtils.setDropDownTextOrHint(brandBox, brandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a series reply. It restores the saved series or adopts the box's selection, and sets
     * displacementList for the displacement picker.
     */
    private void loadProducts(OFBaseBean responsebean) {
        seriesList = ((VehicleProductInfoV2Bean) responsebean).detail.dataList;
        int count = seriesList.size();

        productIds = new String[count];
        productNames = new String[count];

        for (int i = 0; i < count; i++) {
            SeriesInfo series = seriesList.get(i);
            productIds[i] = series.id;
            productNames[i] = series.name;
        }

        productAdapter = new DropDownAdapter(Objects.requireNonNull(productBox), productIds, productNames);

        productBox.setAdapter(productAdapter);
        productBox.setSelectListener(this);

        try {
            // When restoring, the series whose id equals the saved productId supplies
            // displacementList. If none matches, displacementList keeps its earlier value.
            if (restoringFromJson) {
                String productId = vehicleJson.getString("productId");
                VehicleServiceUtils.setDropDownTextOrHint(productBox, productId);

                for (SeriesInfo series : seriesList)
                    if (series.id.equals(productId))
                        displacementList = series.displacementList;
            } else {
                // After a brand change, the box's selected value becomes the product and is
                // written back. Styles are then requested for it, and firstLoad is cleared so that
                // reply resets the style.
                selectedProductId = productBox.getSelectedValue();
                vehicleJson.put("productId", productBox.getSelectedValue());
                vehicleJson.put("productName", productBox.getSelectedLabel());
                firstLoad = false;
                requestStyles();
                // The options come from the first series in the reply; an empty reply leaves an
                // empty string, so the displacement tap shows the prompt.
                displacementList = seriesList.isEmpty() ? "" : seriesList.get(0).displacementList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the style list with a leading "all" entry. For a reply of 3 styles the arrays have
     * length 4: index 0 is "all" and styles 0 to 2 fill indexes 1 to 3.
     */
    private void loadStyles(OFBaseBean responsebean) {
        ArrayList<StyleInfo> styles = ((VehicleStyleNewListBean) responsebean).detail.dataList;
        int count = styles.size();

        styleIds = new String[count + 1];
        styleNames = new String[count + 1];
        // Both maps are cleared first, so a style from an earlier series can no longer supply a
        // displacement.
        displacementMap.clear();
        transmissionMap.clear();

        styleIds[0] = "";
        styleNames[0] = getString(R.string.all);

        for (int i = 1; i < count + 1; i++) {
            StyleInfo style = styles.get(i - 1);
            styleIds[i] = style.styleId;
            styleNames[i] = style.styleName;
            displacementMap.put(style.styleId, style.displacement);
            transmissionMap.put(style.styleId, style.transmissionType);
        }

        styleAdapter = new DropDownAdapter(Objects.requireNonNull(styleBox), styleIds, styleNames);

        styleBox.setAdapter(styleAdapter);
        styleBox.setSelectListener(this);

        try {
            // On the first load the saved styleId is reselected. A non-empty id locks the
            // displacement to that style, and an empty one lets the user pick it.
            if (firstLoad) {
                String styleId = vehicleJson.getString("styleId");
                VehicleServiceUtils.setDropDownTextOrHint(styleBox, styleId);
                if (!TextUtils.isEmpty(styleId)) {
                    displacementEnabled = false;
                } else {
                    displacementEnabled = true;
                }
            } else {
                // Otherwise the record follows the box's current selection, and displacement and
                // transmission are cleared until a style or manual value sets them.
                vehicleJson.put("styleId", styleBox.getSelectedValue());
                vehicleJson.put("styleName", styleBox.getSelectedLabel());
                displacementView.setText("");
                transmissionView.setText("");
                vehicleJson.put("engineDisplacement", "");
                vehicleJson.put("transmissionType", "");
                displacementEnabled = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the series list for a brand; the reply reaches loadProducts through uiSuccess under
     * the thread name "vehicleProductInfoV2".
     */
    private void requestProducts(String brandId) {
        String vspId;
        if (MyApplication.getCurrentCar() == null) {
            vspId = MyApplication.getCarInfoStore().vspId;
        } else {
            vspId = MyApplication.getCurrentCar().vspId;
        }

        if ("".equals(vspId)) {
            vspId = MyApplication.getCarInfoStore().vspId;
        }

        // The thread name is the key that uiSuccess matches to route the reply.
        netPost("vehicleProductInfoV2", PackagePostData.vehicleProductInfoV3(brandId, ""), VehicleProductInfoV2Bean.class);
    }

    private void requestBrands() {
        // The reply goes to loadBrands under the thread name "getBrandInfoV2".
        netPost("getBrandInfoV2", PackagePostData.getBrandInfoV3("", ""), VehicleBrandInfoBean.class);
    }

    private void requestStyles() {
        // Uses the current selectedProductId; the reply goes to loadStyles under
        // "vehicleStyleNewList".
        netPost("vehicleStyleNewList", PackagePostData.vehicleStyleNewList(selectedProductId), VehicleStyleNewListBean.class);
    }

    /**
     * Runs once from fillForm. The brand and style requests run at the same time, so their replies
     * can arrive in either order. Each fixed box pairs the resource label at index i with the code
     * at index i of its VehicleServiceUtils array, and that code is what gets stored.
     */
    private void initDropDowns() {
        progressDialog = LoadingDialog.show(MyVehcileBasicEdit.this, null, null, false, null);

        requestBrands();
        requestStyles();

        // 燃料类型
        String fuelTypes[] = getResources().getStringArray(R.array.vehicle_choose_fueltype_items);
        DropDownAdapter fuelTypeAdapter = new DropDownAdapter(Objects.requireNonNull(fuelTypeBox), VehicleServiceUtils.statusCodes, fuelTypes);
        fuelTypeBox.setAdapter(fuelTypeAdapter);
        fuelTypeBox.setSelectListener(this);

        // 排放标准
        String emissionStds[] = getResources().getStringArray(R.array.vehicle_choose_emission_items);
        DropDownAdapter emissionStdAdapter = new DropDownAdapter(Objects.requireNonNull(emissionStdBox), VehicleServiceUtils.typeCodes, emissionStds);
        emissionStdBox.setAdapter(emissionStdAdapter);
        emissionStdBox.setSelectListener(this);

        // 车辆用途
        String vehicleTypes[] = getResources().getStringArray(R.array.vehicle_choose_type_items);
        DropDownAdapter vehicleTypeAdapter = new DropDownAdapter(Objects.requireNonNull(vehicleTypeBox), VehicleServiceUtils.categoryCodes, vehicleTypes);
        vehicleTypeBox.setAdapter(vehicleTypeAdapter);
        vehicleTypeBox.setSelectListener(this);

        // 使用情况
        String serviceTypeNames[] = VehicleServiceUtils.getServiceTypeNames(getBaseContext());
        String serviceTypeIds[] = VehicleServiceUtils.getServiceTypeIds(getBaseContext());
        DropDownAdapter serviceTypeAdapter = new DropDownAdapter(Objects.requireNonNull(serviceTypeBox), serviceTypeIds, serviceTypeNames);
        serviceTypeBox.setAdapter(serviceTypeAdapter);
        serviceTypeBox.setSelectListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views must be bound before fillForm at the end, because fillForm and the replies it
        // starts write into them.
        setContentView(R.layout.vehicle_basic_edit);

        String vehicleJson = this.getIntent().getStringExtra("json");
        setTitles(MyApplication.getCurrentCar().getLpnoName());
        mActionBar.applyDefaultStyle();

        // The save button's listener is where submitBasicEdit is reached.
        setRightBtn(R.string.save, new EditActionClickListener(this));

        // Calendar 用来获取当前时间
        Calendar calendar = Calendar.getInstance();
        // Date parts from Calendar are passed to DateUtils.formatDay exactly as Calendar returns
        // them.
        todayDate = DateUtils.formatDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        licensePlateEdit = (MyEditText) this.findViewById(R.id.licensePlate);
        idNameEdit = (MyEditText) this.findViewById(R.id.idname);
        idNameEdit.setInputCallback(this);
        licensePlateEdit.setInputCallback(this);

        brandBox = (DropDownBox) this.findViewById(R.id.brand);

        // 车系
        productBox = (DropDownBox) this.findViewById(R.id.product);

        styleBox = (DropDownBox) this.findViewById(R.id.style);

        colorEdit = (MyEditText) this.findViewById(R.id.color);
        colorEdit.setInputCallback(this);

        displacementView = (TextView) this.findViewById(R.id.displacement);
        displacementView.setOnClickListener(this);

        transmissionView = (TextView) this.findViewById(R.id.transmission);
        transmissionView.setOnClickListener(this);

        fuelTypeBox = (DropDownBox) this.findViewById(R.id.fuelType);
        emissionStdBox = (DropDownBox) this.findViewById(R.id.emissionStd);

        vehicleTypeBox = (DropDownBox) this.findViewById(R.id.vehicleType); // 车辆用途
        ownerNameEdit = (MyEditText) this.findViewById(R.id.ownerName);
        // The owner name is shown but cannot be focused, and no input callback is set on it, so it
        // is never written back to vehicleJson.
        ownerNameEdit.setFocusable(false);
        ownerNameEdit.setTextColor(getResources().getColor(R.color.grey));

        ownerPhoneEdit = (MyEditText) this.findViewById(R.id.ownerPhone);
        // The phone keyboard is used for the owner's phone.
        ownerPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        ownerPhoneEdit.setInputCallback(this);
        produceTimeView = (TextView) this.findViewById(R.id.produceTime);
        serviceTypeBox = (DropDownBox) this.findViewById(R.id.serviceType);
        registTimeView = (TextView) this.findViewById(R.id.registTime);
        registAgencyEdit = (MyEditText) this.findViewById(R.id.registAgency);
        registAgencyEdit.setInputCallback(this);
        displayDistanceEdit = (MyEditText) this.findViewById(R.id.displayDistance);
        displayDistanceEdit.setInputCallback(this);
        vinEdit = (MyEditText) this.findViewById(R.id.vin);
        vinEdit.setInputCallback(this);
        scanButton = (ImageView) this.findViewById(R.id.btn_arrow);
        scanButton.setOnClickListener(this);

        helpButton = this.findViewById(R.id.btn_help);
        helpButton.setOnClickListener(this);

        // Separate pickers, so each date dialog keeps its own state.
        produceTimePicker = new DateTimePicker(this, 0);
        registTimePicker = new DateTimePicker(this, 0);

        produceTimeView.setOnClickListener(this);
        registTimeView.setOnClickListener(this);

        // Fills the form from the raw extra; a missing or malformed extra falls into the
        // JSONException path.
        fillForm(vehicleJson);
    }

    /**
     * Checks run in a fixed order: plate, brand, series, displacement, transmission, dates,
     * mileage, VIN. The first failure shows a toast and returns without posting.
     */
    public void submitBasicEdit() {
        if (StringUtils.isBlank(licensePlateEdit.getInputText())) {
            Toast.makeText(this, getString(R.string.plate_cannot_null), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // If the key is missing, getString throws; the exception is only logged and this check
            // is passed rather than failed.
            if (StringUtils.isBlank(vehicleJson.getString("brandId"))) {
                Toast.makeText(this, R.string.brand_cannot_null, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (StringUtils.isBlank(vehicleJson.getString("productId"))) {
                Toast.makeText(this, R.string.model_cannot_null, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (StringUtils.isBlank(vehicleJson.getString("engineDisplacement"))) {
                Toast.makeText(this, R.string.displacement_cannot_null, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (StringUtils.isBlank(vehicleJson.getString("transmissionType"))) {
                Toast.makeText(this, R.string.transmission_cannot_null, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String produceTime = produceTimeView.getText().toString();
        String registTime = registTimeView.getText().toString();
        // Checked only when both dates are set; it stops when isLaterByUnit reports the production
        // date as later than the registration date.
        if (!"".equals(produceTime) && !"".equals(registTime) && DateUtils.isLaterByUnit(produceTime, registTime, 0)) {
            Toast.makeText(this, R.string.regist_time_not_early_than_product, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The value is rounded up before the limit check. For "123.2", ceil gives 124; 1000000
            // passes and 1000000.5 becomes 1000001 and is rejected. An empty string makes
            // Double.valueOf throw NumberFormatException, which shows the format toast.
            double mileage_ = Double.valueOf(vehicleJson.getString("displayDistance"));
            mileage_ = Math.ceil(mileage_);
            long mileage = Math.round(mileage_);
            if (mileage > 1000000) {
                Toast.makeText(this, R.string.mile_beyond_one_milion, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.mile_format_error, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }
        // The VIN is read from the field, not from vehicleJson, and is checked only when
        // non-blank. Character validity is checked first, then the 17-character length.
        if (!TextUtils.isEmpty(vinEdit.getInputText().toString().trim())) {// 输入不为空时
            if (!StringUtils2.isValidVin(vinEdit.getInputText().toString().trim())) {// 判断vin码是否错误
                showToast(getResources().getString(R.string.warn_for_vin_validate));
                return;
            } else {
                if (vinEdit.getInputText().toString().trim().length() != 17) {// 判断vin码长度是否为17
                    showToast(getResources().getString(R.string.warn_for_vin_length));
                    return;
                }
            }
        }
        // The progress HUD is keyed by the same thread name that uiSuccess and uiError match.
        showProgressHUD("", "modVehicleProperty");
        netPost("modVehicleProperty", PackagePostData.modVehicleProperty(vehicleJson), null);
    }

    /**
     * Mirrors each editable text field into its JSON key as the user types; an edit not listed
     * here is ignored.
     */
    @Override
    public void onEditTextChanged(MyEditText edittext, String textValue) {
        try {
            if (edittext.equals(colorEdit)) {
                vehicleJson.put("color", textValue);
            } else if (edittext.equals(ownerPhoneEdit)) {
                vehicleJson.put("ownerTelephone", textValue);
            } else if (edittext.equals(registAgencyEdit)) {
                vehicleJson.put("registAgency", textValue);
            } else if (edittext.equals(idNameEdit)) {
                vehicleJson.put("idName", textValue);
            } else if (edittext.equals(licensePlateEdit)) {
                vehicleJson.put("licensePlateNo", textValue);
            } else if (edittext.equals(displayDistanceEdit)) {
                vehicleJson.put("displayDistance", textValue);
            } else if (edittext.equals(vinEdit)) {
                vehicleJson.put("vin", textValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Callback of the displacement StringPickDialog. The "other" entry opens a free-entry dialog;
     * any other entry is shown as is and stored after normalizeDisplacement.
     */
    @Override
    public void onSelected(String result) {
        if (getString(R.string.vehicle_displacement_other).equals(result)) {
            displacementUnit = VehicleServiceUtils.prefixL;
            showDisplacementDialog();

        } else {
            displacementView.setText(result);
            try {
                vehicleJson.put("engineDisplacement", StringUtils.normalizeDisplacement(result));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a dialog for entering a displacement, with digit-only input. The checkbox listener
     * updates the unit label, and the OK listener gets the field, checkbox and a one-decimal
     * format, so an entry of 2 formats as "2.0".
     */
    public void showDisplacementDialog() {
        final CenterDialog centerDialog = new CenterDialog(this);

        final MyEditText edittext = (MyEditText) centerDialog.findViewById(R.id.et_dialog);
        final CheckBox cb = (CheckBox) centerDialog.findViewById(R.id.cb_dialog);
        final TextView unit = (TextView) centerDialog.findViewById(R.id.tv_dialog);
        // At least one integer digit and exactly one decimal place.
        final DecimalFormat decimalFormat = new DecimalFormat("########0.0");

        edittext.setHintRes(R.string.enter_displacement);
        edittext.setDigitsOnly();
        edittext.setInputType(InputType.TYPE_CLASS_PHONE);
        edittext.applyInputFilter();

        cb.setOnCheckedChangeListener(new FlagCheckedListener(this, unit));

        Button cancleBtn = (Button) centerDialog.findViewById(R.id.btn_cancle);
        cancleBtn.setOnClickListener(new HideKeyboardDismissListener(this, edittext, centerDialog));
        Button okBtn = (Button) centerDialog.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new EngineDisplacementConfirmListener(this, edittext, decimalFormat, cb, centerDialog));
        centerDialog.show();
    }

    /**
     * Builds the same dialog layout as showDisplacementDialog, but with the validating listener
     * classes on the checkbox and both buttons.
     */
    public void showTransmissionDialog() {
        final CenterDialog centerDialog = new CenterDialog(this);

        final MyEditText edittext = (MyEditText) centerDialog.findViewById(R.id.et_dialog);
        final CheckBox cb = (CheckBox) centerDialog.findViewById(R.id.cb_dialog);
        final TextView unit = (TextView) centerDialog.findViewById(R.id.tv_dialog);
        final DecimalFormat decimalFormat = new DecimalFormat("########0.0");

        edittext.setHintRes(R.string.enter_displacement);
        edittext.setDigitsOnly();
        edittext.setInputType(InputType.TYPE_CLASS_PHONE);
        edittext.applyInputFilter();

        cb.setOnCheckedChangeListener(new FlagToggleListener(this, unit));

        Button cancleBtn = (Button) centerDialog.findViewById(R.id.btn_cancle);
        cancleBtn.setOnClickListener(new ValidateDismissClickListener(this, edittext, centerDialog));
        Button okBtn = (Button) centerDialog.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new ValidatedEngineDisplacementListener(this, edittext, decimalFormat, cb, centerDialog));
        centerDialog.show();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only stored here; afterTextChanged reads its length.
        pendingText = s;
    }

    // 自编号最多7个字符，超出时删除刚输入的字符
    @Override
    public void afterTextChanged(Editable s) {
        // Applies to the self-assigned number. When the pending text is longer than 7 characters,
        // the range from one before the caret start to the caret end is deleted, which is the
        // character just typed when nothing is selected. The text is then put back and the caret
        // restored.
        selectionStart = idNameEdit.getSelectionStart();
        selectionEnd = idNameEdit.getSelectionEnd();
        if (pendingText.length() > 7) {
            Toast.makeText(this, R.string.idname_input_len_error_new, Toast.LENGTH_SHORT).show();
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            idNameEdit.setText(s);
            idNameEdit.setSelection(tempSelection);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1000 is the request code that onClick passes when it starts CaptureActivity for the
        // scanner.
        if (requestCode == 1000) {// vin扫描码回调
            if (resultCode == RESULT_OK) {
                // The scanner returns the code in the "SCAN_RESULT" extra; it is written to the
                // field, which submitBasicEdit validates.
                String vin = intent.getStringExtra("SCAN_RESULT");
                vinEdit.setText(vin);
            }
        }
    }

    /**
     * Routes taps on the plain views; the drop-down boxes use the other onClick overload.
     */
    @Override
    public void onClick(View v) {
        if (v == produceTimeView) {
            produceTimePicker.showDialog(new ProduceTimeCallback(this));
        } else if (v == registTimeView) {
            registTimePicker.showDialog(new RegistTimeCallback(this));
        } else if (v == helpButton) {
            Intent intent = new Intent(MyVehcileBasicEdit.this, AppHelpActivity.class);
            intent.putExtra("requested_page_key", "1");
            startActivity(intent);
        } else if (v == displacementView) {
            // With no series options the user is prompted to choose a brand first. The picker
            // opens only when no concrete style has fixed the displacement; otherwise the tap does
            // nothing.
            if (TextUtils.isEmpty(displacementList)) {
                SingleOptionDialog optionDialog = new SingleOptionDialog(this, getString(R.string.select_brand_first));
                optionDialog.setListener(new ResetCallback(this));
                optionDialog.show();

            } else if (displacementEnabled == true) {
                StringPickDialog pickDialog = new StringPickDialog(this, displacementList);
                pickDialog.setListener(this);
                pickDialog.show();
            }
        } else if (v == transmissionView) {
            // Reacts only when no concrete style is selected (empty value, the "all" entry); with
            // a style, the transmission comes from transmissionMap.
            if (TextUtils.isEmpty(styleBox.getSelectedValue())) {
                RangeChoiceDialog choiceDialog = new RangeChoiceDialog(this, getString(R.string.select_vechile_style_first));
                choiceDialog.setListener(new TransmissionTypeCallback(this));
                choiceDialog.show();
            }
        } else if (v == scanButton) {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, 1000);// 相应的调用扫描码代码
        }
    }

    /**
     * Callback for every drop-down; key is the stored code or id and label is the shown text.
     */
    @Override
    public void onClick(DropDownBox dropDownBox, int position, String label, String key) {
        try {
            if (dropDownBox.equals(brandBox)) {
                // Cleared before the request, so the series reply adopts the box's selection
                // instead of the old saved product. displacementList is emptied until a series is
                // known.
                restoringFromJson = false;
                requestProducts(key);
                vehicleJson.put("brandId", key);
                vehicleJson.put("brandName", label);
                displacementList = "";
            } else if (dropDownBox.equals(productBox)) {
                selectedProductId = key;

                vehicleJson.put("productId", key);
                vehicleJson.put("productName", label);
                vehicleJson.put("engineDisplacement", "");
                firstLoad = false;
                // position indexes seriesList directly; this holds because loadProducts builds the
                // adapter arrays in seriesList order.
                displacementList = seriesList.get(position).displacementList;
                requestStyles();
            } else if (dropDownBox.equals(styleBox)) {
                // An empty key is the "all" entry. It clears displacement and transmission and
                // lets the user enter them by hand.
                if (TextUtils.isEmpty(key)) {
                    vehicleJson.put("styleId", styleBox.getSelectedValue());
                    vehicleJson.put("styleName", styleBox.getSelectedLabel());
                    displacementView.setText("");
                    transmissionView.setText("");
                    vehicleJson.put("engineDisplacement", "");
                    vehicleJson.put("transmissionType", "");
                    displacementEnabled = true;
                } else {
                    // A concrete style fills both values from the maps. For example, a style with
                    // code "A" in transmissionMap shows the label at that code's index in
                    // modeCodes, and "A" is stored. The displacement picker is then disabled.
                    vehicleJson.put("styleId", key);
                    vehicleJson.put("styleName", label);
                    displacementView.setText(StringUtils.formatDisplacement(displacementMap.get(key)));
                    String transmission = transmissionMap.get(key);
                    String[] transmissionNames = getResources().getStringArray(R.array.vehicle_choose_transmission_items);
                    transmission = VehicleServiceUtils.lookupValue(transmission, VehicleServiceUtils.modeCodes, transmissionNames);
                    transmissionView.setText(transmission);
                    vehicleJson.put("engineDisplacement", displacementMap.get(key));
                    vehicleJson.put("transmissionType", transmissionMap.get(key));
                    displacementEnabled = false;
                }
            } else if (dropDownBox.equals(fuelTypeBox)) {
                vehicleJson.put("fuelType", key);
            } else if (dropDownBox.equals(emissionStdBox)) {
                vehicleJson.put("emissionStd", key);
            } else if (dropDownBox.equals(vehicleTypeBox)) {
                vehicleJson.put("vehicleType", key);
            } else if (dropDownBox.equals(serviceTypeBox)) {
                vehicleJson.put("serviceType", key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches finished requests by thread name. A successful save closes the screen with
     * RESULT_OK; list replies feed the matching load method.
     */
    @Override
    public void uiSuccess(OFNetMessage msg) {
        if (msg.threadName.equals("modVehicleProperty")) {
            Toast.makeText(this, getString(R.string.save_success), Toast.LENGTH_SHORT).show();
            try {
                String vehicleId = vehicleJson.getString("vehicleId");
                // The broadcast runnable is posted only when the edited vehicle is the app's
                // current car.
                if (MyApplication.getCurrentCar().objId.equals(vehicleId)) {
                    Handler mHandler = new Handler();
                    mHandler.post(new BroadcastSendRunnable(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Posted to EventBus before finishing, so subscribers hear of the change while this
            // screen closes.
            EventBus.getDefault().post(new RouteWaypoint());
            this.setResult(RESULT_OK);
            finish();
        } else if (msg.threadName.equals("getBrandInfoV2")) {
            loadBrands(msg.responsebean);
        } else if (msg.threadName.equals("vehicleProductInfoV2")) {
            loadProducts(msg.responsebean);
        } else if (msg.threadName.equals("vehicleStyleNewList")) {
            loadStyles(msg.responsebean);
        }
    }

    @Override
    public void uiError(OFNetMessage msg) {
        // Save errors carry their message in rjson; errors from list requests carry it in
        // responsebean.
        if (msg.threadName.equals("modVehicleProperty")) {
            Toast.makeText(this, msg.rjson.resultNote, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, msg.responsebean.resultNote, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void uiFinish(OFNetMessage msg) {// 隐藏加载对话框
        super.uiFinish(msg);
        // progressDialog is created only in initDropDowns; the check keeps later requests from
        // dismissing it twice.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
