/*
 * A Universal Image Loader displayer. display passes each loaded bitmap through toRoundedBitmap,
 * which cuts the largest centred circle out of it, and sets the result on the target.
 */
package com.tordalia.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class RoundedBitmapProcessor implements com.nostra13.universalimageloader.core.display.BitmapDisplayer {

  public static Bitmap toRoundedBitmap(Bitmap bitmap) {
    Bitmap resultBitmap = null;
    if (bitmap == null) return resultBitmap;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int offsetX = width / 2;
    int offsetY = height / 2;
    // The radius is half the shorter side, so a 200x100 bitmap gives minUnit 50 and a 100x100
    // result.
    int minUnit = Math.min(offsetX, offsetY);
    final int color = 0xffffffff;
    final Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(color);
    resultBitmap = Bitmap.createBitmap((minUnit) * 2, minUnit * 2, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(resultBitmap);
    canvas.drawCircle(minUnit, minUnit, minUnit, paint);
    // SRC_IN keeps source pixels only where the white circle was drawn, leaving the corners
    // transparent.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    // The offset centres the crop; for 200x100 the bitmap is drawn at x -50 and y 0.
    canvas.drawBitmap(bitmap, -(offsetX - minUnit), -(offsetY - minUnit), paint);
    paint.setXfermode(null);
    return resultBitmap;
  }

  @Override
  public void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware targetImageView, com.nostra13.universalimageloader.core.assist.LoadedFrom loadedFrom) {
    // falls back to the original bitmap when rounding runs out of memory
    Bitmap roundedBitmap = bitmap;
    try {
      roundedBitmap = toRoundedBitmap(bitmap);
    } catch (OutOfMemoryError e) {
      com.nostra13.universalimageloader.utils.L.e(e, "Can't create bitmap with rounded corners. Not enough memory.");
    }
    targetImageView.setImageBitmap(roundedBitmap);
  }

}
