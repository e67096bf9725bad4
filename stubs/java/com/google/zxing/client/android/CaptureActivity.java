/* Stand-in for the ZXing scanner screen: no camera; decodes the image file named by the system property
 * "zxing.image" with ZXing core and returns SCAN_RESULT (and SCAN_RESULT_FORMAT), or RESULT_CANCELED when
 * no file is named or no code is found. */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tordalia.oxygen.util.Logger;

import java.util.Collections;

public class CaptureActivity extends Activity {
    public static final String IMAGE_PROPERTY = "zxing.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty(IMAGE_PROPERTY);
        Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
        if (image == null) {
            setResult(RESULT_CANCELED);
        } else {
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            image.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                // This makes a single decode of one still image, with TRY_HARDER. ZXing's own
                // scanner keeps decoding camera frames until a code turns up or the user leaves.
                Result result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                        Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
                Intent data = new Intent();
                data.putExtra("SCAN_RESULT", result.getText());
                data.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
                setResult(RESULT_OK, data);
            } catch (NotFoundException e) {
                Logger.info("CaptureActivity", "no code in " + path);
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
