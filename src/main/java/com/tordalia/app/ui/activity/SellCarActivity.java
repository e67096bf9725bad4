/*
 * Builds and submits a listing for selling or renting out a used vehicle: contact details, brand,
 * series, style, displacement, transmission, price, mileage, description and one photo. Fields
 * start from the user info store and the current car held in MyApplication. Picker dialogs write
 * their choices back, through listener objects, into the id fields kept beside each label. A photo
 * arrives through onActivityResult, is scaled so its longer edge is 800 px and is held in
 * carPhoto. Submitting runs validateInput then submitSale, and the matching server reply in
 * uiSuccess closes the screen; MyApplication.cameraFile is shared state read here and cleared in
 * onDestroy.
 */
package com.tordalia.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.BrandDialog;
import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionListDialog;
import com.tordalia.app.ui.dialog.RangeChoiceDialog;
import com.tordalia.app.ui.dialog.SeriesDialog;
import com.tordalia.app.ui.dialog.SingleOptionDialog;
import com.tordalia.app.ui.dialog.StringPickDialog;
import com.tordalia.app.ui.dialog.VehicleStyleDialog;
import com.tordalia.app.ui.dialog.VehicleStyleItem;
import com.tordalia.app.ui.dialog.VehicleStyleSelectListener;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.AppUtils;
import com.tordalia.app.utils.Base64;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.app.utils.StringUtils2;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Acts as its own click, radio-group and vehicle-style listener, while the other dialogs report
 * back through separate listener classes constructed with this activity.
 */
public class SellCarActivity extends BaseActivtiy implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,VehicleStyleSelectListener{
    private Button submitButton;
    TextView brandText;
    /**
     * Brand id sent to the server; the product row opens a series dialog only once this is set,
     * because SeriesDialog is built from it.
     */
    String brandId;
    TextView productText;
    String productId;

    private View styleRow;
    TextView styleText;
    /**
     * Style id from the style dialog or the current car; while it is empty the transmission can be
     * picked by hand, once set the style supplies it.
     */
    String styleId;
    private View ownerRow;
    /**
     * Owner type code; reset to an empty string whenever a style is picked, which makes the next
     * owner-row click open the single-option dialog again.
     */
    private String ownerType;
    TextView displacementText;
    private View transmissionRow;
    TextView transmissionText;
    /**
     * Transmission code shown through getTransmissionName and sent unchanged on submit.
     */
    String transmissionType;

    private EditText contactNameEdit;
    private EditText contactPhoneEdit;
    private Button carTypeButton;
    private ImageView carPhotoView;
    /**
     * Sent as its decimal string: 0 for the sale button, 1 for the rent button, and 0 if neither
     * is ever checked.
     */
    private int saleType;
    private EditText descriptionEdit;
    private EditText mileageEdit;
    TextView priceText;
    private View brandRow,photoRow,productRow;
    private RadioGroup saleTypeGroup;

    private BrandDialog brandDialog;
    private SeriesDialog productDialog;
    private OptionListDialog carTypeDialog;
    private Dialog photoDialog;
    private View photoDialogView;
    private ImageView photoPreview;
    /**
     * Scaled photo that validateInput requires and submitSale encodes; the old bitmap is recycled
     * each time a new one replaces it and when the screen is destroyed.
     */
    private Bitmap carPhoto;
    private DateTimePicker imagePicker;
    private RangeChoiceDialog transmissionDialog;

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_car);
        setTitles(R.string.second_sale);
        initViews();
        initDialogs();
    };

    /**
     * Full-size decode of the camera file shown in the preview dialog, kept apart from carPhoto.
     */
    Bitmap previewBitmap;
    private void initViews() {
        // Picker opened by the photo row; its dialog reports back through DateSelectListener.
        imagePicker = new DateTimePicker(this, 0);
        contactNameEdit = (EditText) findViewById(R.id.contact_edit);
        // Falls back to the user name only when the stored real name is exactly the empty string.
        contactNameEdit.setText("".equals(MyApplication.getCarInfoStore().realName)?MyApplication.getCarInfoStore().userName:MyApplication.getCarInfoStore().realName);
        contactPhoneEdit = (EditText) findViewById(R.id.phone_edit);
        contactPhoneEdit.setText(MyApplication.getCarInfoStore().mobile);

        brandRow = findViewById(R.id.brand_row);
        
        brandText = (TextView) findViewById(R.id.brand_text);
        productRow = findViewById(R.id.product_row);
        productText = (TextView) findViewById(R.id.product_text);

        photoRow = findViewById(R.id.photo_btn);
        photoRow.setOnClickListener(this);
        priceText = (TextView) findViewById(R.id.price_edit);
        saleTypeGroup = (RadioGroup) findViewById(R.id.sale_type_group);
        saleTypeGroup.setOnCheckedChangeListener(this);

        descriptionEdit = (EditText) findViewById(R.id.brief_edit);
        mileageEdit = (EditText) findViewById(R.id.mileage_edit);
        carPhotoView = (ImageView) findViewById(R.id.car_photo);
        carPhotoView.setOnClickListener(this);
        carTypeButton = (Button) findViewById(R.id.car_type_btn);
        carTypeButton.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);

        styleRow = findViewById(R.id.style_row);
        styleText = (TextView) findViewById(R.id.style_text);
        ownerRow = findViewById(R.id.owner_row);
        displacementText = (TextView) findViewById(R.id.displacement_text);
        transmissionRow = findViewById(R.id.transmission_row);
        transmissionText = (TextView) findViewById(R.id.transmission_text);
        
        // With a current car, brand, series, style, displacement and transmission are prefilled so
        // the user can submit without opening those pickers.
        if (MyApplication.getCurrentCar()!=null) {
            brandText.setText(MyApplication.getCurrentCar().brandName);
            brandId = MyApplication.getCurrentCar().brandId;
            productText.setText(MyApplication.getCurrentCar().productName);
            productId = MyApplication.getCurrentCar().productId;
            styleText.setText(MyApplication.getCurrentCar().styleName);
            styleId = MyApplication.getCurrentCar().styleId;
            displacementText.setText(MyApplication.getCurrentCar().displacement);
            transmissionType = MyApplication.getCurrentCar().transmissionType;
            transmissionText.setText(getTransmissionName(MyApplication.getCurrentCar().transmissionType));
        }

    }

    private void initDialogs() {
        brandDialog = new BrandDialog(this);
        brandDialog.setSelectable(false);
        brandDialog.setListener(new SellCarBrandSelectListener(this));
        // The preview dialog is inflated once and reused; cancelling it goes to
        // SellCarCancelListener.
        photoDialogView = LayoutInflater.from(this).inflate(R.layout.pic_preview, null);
        photoPreview = (ImageView) photoDialogView.findViewById(R.id.preview_pic);
        photoDialog = new Dialog(this, R.style.popDialog);
        photoDialog.setContentView(photoDialogView);
        photoDialog.setCancelable(true);
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.setOnCancelListener(new SellCarCancelListener(this));

        // Car-type options are added straight into the dialog's own list: code "1" labelled with
        // the personal_car string and code "2" with business_car.
        carTypeDialog = new OptionListDialog(this);
        List<OptionItem> data = carTypeDialog.getOptions();
        OptionItem carType = new OptionItem();
        carType.code = "1";
        carType.name = getString(R.string.personal_car);
        data.add(carType);
        carType = new OptionItem();
        carType.code = "2";
        carType.name = getString(R.string.business_car);
        data.add(carType);
        carTypeDialog.setListener(new PhotoPickListener(this));
    }

    public void onClick(View v) {
        if (v.equals(brandRow)) {
            brandDialog.show();
        } else if (v.equals(productRow)) {
            // A new SeriesDialog is built on each click so it always lists the series of the brand
            // chosen last.
            if (brandId != null) {
                productDialog = new SeriesDialog(this, brandId);
                productDialog.setListener(new SellCarOptionSelectListener(this));
                productDialog.show();
            } else {
                showToast(getResources().getString(R.string.select_brand));
            }
        } else if (v.equals(carTypeButton)) {
            carTypeDialog.show();
        } else if (v.equals(carPhotoView)) {
            // Opens only when a camera file exists; the file is decoded at full size, without the
            // sampling used for carPhoto.
            if (MyApplication.cameraFile!=null) {
                previewBitmap = BitmapFactory.decodeFile(MyApplication.cameraFile.getPath(), null);
                photoPreview.setImageBitmap(previewBitmap);
                photoDialog.show();
            }
        } else if (v.equals(submitButton)) {
            // validateInput returns true when something is missing, so the sale is posted only
            // when it returns false.
            if (!validateInput()) {
                submitSale();
            }
        }else if (v.equals(styleRow)) {
            // A style list needs both brand and series; the brand is checked first so the user is
            // told what to pick in order.
            if (StringUtils2.isEmpty(brandId)) {
                showToast(getResources().getString(R.string.select_brand));
            } else if (StringUtils2.isEmpty(productId)) {
                showToast(getResources().getString(R.string.select_product));
            } else {
                VehicleStyleDialog vehicleStyleDialog = new VehicleStyleDialog(this,productId);
                vehicleStyleDialog.setListener(this);
                vehicleStyleDialog.show();
            }
        } else if(v.equals(ownerRow)){
            if (TextUtils.isEmpty(productId)) {
                showToast(getResources().getString(R.string.select_product));
            }else{
                // With no owner type yet, SingleOptionDialog opens; a set owner type other than
                // "1" opens a StringPickDialog seeded with that value, and "1" opens nothing.
                if (TextUtils.isEmpty(ownerType)) {
                    SingleOptionDialog sop = new SingleOptionDialog(this, getString(R.string.owner_type_title));
                    sop.setListener(new SellCarSubmitListener(this));
                    sop.show();
                }else if (!"1".equals(ownerType) || StringUtils.isEmpty(ownerType)) {
                    StringPickDialog stringPickDialog = new StringPickDialog(this, ownerType);
                    stringPickDialog.setListener(new SellCarTextListener(this));
                    stringPickDialog.show();
                }
            }
        } else if(v.equals(transmissionRow)){
            // A manual transmission choice is offered only while no style is chosen; the
            // RangeChoiceDialog is created on first use and reused after that.
            if (StringUtils.isEmpty(styleId)) {
                if (transmissionDialog==null) {
                    transmissionDialog = new RangeChoiceDialog(this, getString(R.string.transmission_type));
                    transmissionDialog.setListener(new SellCarInfoListener(this));
                }
                transmissionDialog.show();
            }
        }else if (v.equals(photoRow)) {
            imagePicker.showDialog(new DateSelectListener(this));
        }
    }

    /**
     * Only RESULT_OK is handled. Request code 3023 decodes the camera file through
     * decodeScaledBitmap; any other code reads the image Uri from data and scales it with
     * scaleBitmap. Either way carPhoto is then shown in carPhotoView.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bitmap bitmap;
            if (requestCode == 3023) {
                if (MyApplication.cameraFile == null) {
                    return;
                } else {
                    // The previous photo is recycled before being replaced, so two full bitmaps
                    // are not held at once.
                    if (carPhoto != null) {
                        carPhoto.recycle();
                    }
                    carPhoto = decodeScaledBitmap(MyApplication.cameraFile.getPath(), 800);
                }
            } else {
                Uri uri = data.getData();
                if (uri == null) {
                    showToast(getString(R.string.obtain_bitmap_error));
                    return;
                }
                bitmap = null;
                try {
                    InputStream is = getContentResolver().openInputStream(uri);
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Setting carPhoto to null right after recycling means a failed decode leaves it
                // null, so validateInput asks for a photo again.
                if (carPhoto != null) {
                    carPhoto.recycle();
                    carPhoto = null;
                }
                if (bitmap != null) {
                    carPhoto = scaleBitmap(bitmap, 800);
                } else {
                    showToast(getString(R.string.obtain_bitmap_error));
                }
            }
            // A null carPhoto clears the image view.
            carPhotoView.setImageBitmap(carPhoto);
        }
    };

    /**
     * Builds an ACTION_GET_CONTENT request limited to image MIME types, with a "return-data" extra
     * set to true.
     */
    protected Intent createPickIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT, null);
        i.setType("image/*");
        i.putExtra("return-data", true);
        return i;
    }

    /**
     * Camera folder under external storage, fixed when the class loads.
     */
    static final File cameraDir = new File(Environment.getExternalStorageDirectory()+"/DCIM/Camera");
    /**
     * EXTRA_OUTPUT tells the camera app to write the full-size picture to the given file instead
     * of returning only a thumbnail.
     */
    Intent createCaptureIntent(File file) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        i.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return i;
    }

    /**
     * Posts under the thread name "saleSecondhandVehicle", the same tag uiSuccess checks, with
     * carPhoto compressed to JPEG and Base64-encoded; it relies on validateInput having confirmed
     * that carPhoto is non-null.
     */
    private void submitSale() {
        showProgressHUD(null, "saleSecondhandVehicle");
        
        String photo;
        byte[] bytes = AppUtils.bitmapToJpegBytes(carPhoto);
        photo = Base64.encodeToString(bytes, 0);
        
        // The vehicle object id is sent only when a current car exists and is null otherwise;
        // saleType goes as its decimal string, so 1 becomes "1".
        String query = PackagePostData.saleSecondhandVehicle( photo, mileageEdit.getText().toString(), 
                priceText.getText().toString(), descriptionEdit.getText().toString(),
                contactNameEdit.getText().toString(), saleType+"", contactPhoneEdit.getText().toString(),
                brandId, 
                MyApplication.getCurrentCar()!=null?MyApplication.getCurrentCar().objId:null, 
                productId, MyApplication.getCarInfoStore().userId, 
                transmissionType, displacementText.getText().toString(),
                styleId);
        netPost("saleSecondhandVehicle", query, OFBaseBean.class);
    }

    /**
     * Checks fields in screen order and toasts only the first empty one; values are trimmed first,
     * so "  " counts as empty. Returns true when a field or the photo is missing.
     */
    private boolean validateInput() {
        boolean result = false;
        if (contactNameEdit.getText().toString().trim().equals("")) {
            showToast(getString(R.string.contact_name_null));
            result = true;
        } else if (contactPhoneEdit.getText().toString().trim().equals("")) {
            showToast(getString(R.string.contact_phone_null));
            result = true;
        } else if (brandText.getText().toString().trim().equals("")) {
            showToast(getString(R.string.brand_number_null));
            result = true;
        } else if (productText.getText().toString().trim().equals("")) {
            showToast(getString(R.string.model_number_null));
            result = true;
        } else if (displacementText.getText().toString().trim().equals("")) {
            showToast(getString(R.string.displacement_null));
            result = true;
        } else if (transmissionText.getText().toString().trim().equals("")) {
            showToast(getString(R.string.transmission_type));
            result = true;
        } else if (descriptionEdit.getText().toString().trim().equals("")) {
            showToast(getString(R.string.brief_info_null));
            result = true;
        } else if (priceText.getText().toString().trim().equals("")) {
            showToast(getString(R.string.price_null));
            result = true;
        } else if (mileageEdit.getText().toString().trim().equals("")) {
            showToast(getString(R.string.mileage_null));
            result = true;
        } else if (carPhoto == null) {
            showToast(getString(R.string.photo_null));
            result = true;
        }
        return result;
    }

    String userToken = VehicleServiceUtils.prefixL;

    /**
     * Only the sale reply is handled here: it shows a long success toast and closes the screen.
     */
    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        super.uiSuccess(netMessage);
        if ("saleSecondhandVehicle".equals(netMessage.threadName)) {
            Toast.makeText(this, R.string.submit_sale_car_success, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rent_btn) {
            saleType = 1;
        } else if (checkedId == R.id.sale_btn) {
            saleType = 0;
        }
    }

    /**
     * Two-pass decode. The first pass, with inJustDecodeBounds, only reads the size; inSampleSize
     * is then the longer edge divided by maxEdge, and the decoder rounds it down to a power of
     * two. A final matrix scale makes the longer edge exactly maxEdge. Example: 3264x2448 with 800
     * gives 4, decodes to 816x612, scales by 800/816 ≈ 0.98 and ends as 800x600. Images smaller
     * than maxEdge give inSampleSize 0, which acts as 1, and are scaled up, so 640x480 also
     * becomes 800x600.
     */
    private Bitmap decodeScaledBitmap(String filePath, int maxEdge) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        Bitmap orgBitmap = BitmapFactory.decodeFile(filePath, option);
        int width = option.outWidth;
        int height = option.outHeight;
        if (width >= height) {
            option.inSampleSize = width / maxEdge;
        } else {
            option.inSampleSize = height / maxEdge;
        }
        option.inJustDecodeBounds = false;
        orgBitmap = BitmapFactory.decodeFile(filePath, option);
        int imgWidth = orgBitmap.getWidth();
        int imgHeight = orgBitmap.getHeight();
        float scale;
        if (imgWidth >= imgHeight) {
            scale = (float) maxEdge / (float) imgWidth;
        } else {
            scale = (float) maxEdge / (float) imgHeight;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        Bitmap newBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, imgWidth, imgHeight, m, false);
        // createBitmap can return the source itself, so the source is recycled only when a new
        // bitmap was made.
        if (newBitmap != orgBitmap)
            orgBitmap.recycle();
        return newBitmap;
    }

    /**
     * Applies the same longer-edge scaling as decodeScaledBitmap to a bitmap that is already
     * decoded, so 1600x1200 gives scale 0.5 and an 800x600 result. The input is recycled unless it
     * is the returned object, so callers must not use it afterwards.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int maxEdge) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale;
        if (width >= height) {
            scale = (float) maxEdge / width;
        } else {
            scale = (float) maxEdge / height;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
        if (newBitmap != bitmap)
            bitmap.recycle();
        return newBitmap;
    }

    /**
     * Clears the shared camera file so a later screen does not preview this capture, then frees
     * the photo bitmap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.cameraFile = null;
        if (carPhoto != null) {
            carPhoto.recycle();
        }
    }
    
    /**
     * Maps "0" to manual, "1" to automatic, "2" to cvt and "3" to double_clutch; any other value,
     * including null, yields the "other" string.
     */
    public String getTransmissionName(String transNo){
        if ("0".equals(transNo)) {
            return getResources().getString(R.string.manual);
        } else if("1".equals(transNo)){
            return getResources().getString(R.string.automatic);
        } else if("2".equals(transNo)){
            return getResources().getString(R.string.cvt);
        } else if("3".equals(transNo)){
            return getResources().getString(R.string.double_clutch);
        } else {
            return getResources().getString(R.string.other);
        }
    }
    /**
     * Copies the chosen style's name, id, displacement and transmission into the form and clears
     * ownerType.
     */
    @Override
    public void onVehicleStyleSelected(VehicleStyleItem vehicleStyleItem) {
        styleText.setText(vehicleStyleItem.styleName);
        styleId = vehicleStyleItem.styleId;
        ownerType = "";
        displacementText.setText(vehicleStyleItem.displacement);
        transmissionText.setText(getTransmissionName(vehicleStyleItem.transmissionType));
        transmissionType = vehicleStyleItem.transmissionType;
    }

    /**
     * Builds a CenterDialog with a digits-only field hinted with the total_load string; the plate
     * checkbox, cancel button and confirm button each get a listener built from this activity and
     * the dialog's views.
     */
    public void showInputDialog(){
        final CenterDialog centerDialog = new CenterDialog(this);
        final MyEditText myEditText = (MyEditText) centerDialog.findViewById(R.id.edit_text);
        final CheckBox plateCheckBox = (CheckBox) centerDialog.findViewById(R.id.plate_checkbox);
        final TextView dialogTitle = (TextView)centerDialog.findViewById(R.id.dialog_title);
        myEditText.setHintRes(R.string.total_load);
        myEditText.setDigitsOnly();
        myEditText.setInputType(3);
        myEditText.applyInputFilter();
        plateCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this,dialogTitle));
        Button cancelBtn = (Button) centerDialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new DismissKeyboardClickListener(this, myEditText, centerDialog));
        Button confirmBtn = (Button) centerDialog.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new ConfirmInputClickListener(this, myEditText, centerDialog));
        centerDialog.show();
    } 
}
