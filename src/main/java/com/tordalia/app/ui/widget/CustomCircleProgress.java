/*
 * Works the same way as the chart ring, but with the statistics bitmaps. The whole background is
 * drawn, then a pie-shaped clip starting at −90° (straight up) and sweeping clockwise by progress
 * percent lets only that slice of the foreground bitmap show. setProgress stores the value and
 * schedules a redraw that rebuilds the clip.
 */
package com.tordalia.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tordalia.app.R;

@SuppressLint("NewApi")
public class CustomCircleProgress extends View {

    private int progress = 0;
    private int startAngle = -90;
    Bitmap backgroundBitmap;
    Bitmap foregroundBitmap;
    int radius;

    public CustomCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
       // Non-rectangular clipPath is not supported on older accelerated canvases, hence the
       // software layer.
       if (Build.VERSION.SDK_INT > 11) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        foregroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_circle_statistics_cut);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.home_circle_statistics);
        setWillNotDraw(false);
        // Half the background width serves as both the sector centre and its radius, so the
        // bitmaps are assumed to share one square frame.
        radius = backgroundBitmap.getWidth()/2;
    }

    // x,y 圆点坐标，r半径，a开始角度，b结束角度
    private void clipSector(Canvas canvas, float x, float y, float r, float a, float b) {
        // Triangle edges from the centre plus the arc from a to b make a closed sector. Angles are
        // in degrees, measured clockwise from 3 o'clock because y grows downward.
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo((float) (x + r * Math.cos(a * Math.PI / 180)), (float) (y + r
                * Math.sin(a * Math.PI / 180)));

        path.lineTo((float) (x + r * Math.cos(b * Math.PI / 180)), (float) (y + r
                * Math.sin(b * Math.PI / 180)));

        path.close();
        path.addArc(new RectF(x - r, y - r, x + r, y + r), a, b - a);
        canvas.clipPath(path);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Safe to call off the UI thread; the redraw is posted.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        // Example: progress 50 gives −90 + 18000 / 100 = 90, half a circle ending at 6 o'clock.
        // Values over 100 sweep past a full turn.
        clipSector(canvas, radius, radius, (float) radius, startAngle, startAngle + progress * 360
                / 100);
        canvas.drawBitmap(foregroundBitmap, 0, 0, null);
    }

}
