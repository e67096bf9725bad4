/*
 * Image view that shows its bitmap through a matrix the user can pan and pinch-zoom. setup
 * installs an ImageTouchListener that edits the package-visible matrix, touch mode and anchor
 * fields. After each event, checkView bounds the zoom and centerImage shifts the image to center
 * it or close gaps at the screen edges. refreshImage, called once a bitmap drawable is set,
 * switches to matrix scaling, sets the scale limits and centers the image.
 */
package com.tordalia.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyControlImageView extends ImageView {

	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	private Bitmap bitmap = null;
	float minScale = 1f;
	float maxScale = 1f;
	int touchMode = 0;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1f;
	private DisplayMetrics displayMetrics;

	public MyControlImageView(Context context) {
		super(context);
		this.setup();
	}

	public MyControlImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setup();
	}

	/**
	 * Distance between the first two pointers, so the event must hold at least two of them.
	 */
	final float getSpacing(MotionEvent point) {
		float x = point.getX(0) - point.getX(1);
		float y = point.getY(0) - point.getY(1);

		return FloatMath.sqrt(x * x + y * y);
	}

	void calculateMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);

		point.set(x / 2, y / 2);
	}

	/**
	 * Gets the bitmap from the drawable if it is not yet known. In zoom mode, a scale below
	 * minScale resets the matrix to a plain minScale scale, and a scale above 4 restores the
	 * matrix saved at the start of the gesture.
	 */
	final void checkView() {
		float[] matrixValues = new float[9]; // 新建一个数组,存放9个值.
		// 偏移的时候计算
		matrix.getValues(matrixValues);
		if (bitmap == null) {
			BitmapDrawable drawable = (BitmapDrawable) getDrawable();
			if (drawable != null)
				bitmap = drawable.getBitmap();
		}
		if (touchMode == 2) {
			if (matrixValues[Matrix.MSCALE_X] < minScale) {
				matrix.setScale(minScale, minScale);
			}
			if (matrixValues[Matrix.MSCALE_X] > 4) {
				matrix.set(savedMatrix);
			}
		}
		// 缩放或者偏移到边界都会调
		if (bitmap != null) {
			centerImage(true, true);
		}
	}

	/**
	 * minScale fits the bitmap inside the screen and maxScale fills the screen. Example: a
	 * 1080x1920 screen and a 2160x1920 bitmap give 0.5 and 1.0. Only a shrink below 1 is applied
	 * to the matrix.
	 */
	private void initScaleLimits() {

		minScale = Math.min((float) displayMetrics.widthPixels / (float) bitmap.getWidth(), (float) displayMetrics.heightPixels
				/ (float) bitmap.getHeight());
		maxScale = Math.max((float) displayMetrics.widthPixels / (float) bitmap.getWidth(), (float) displayMetrics.heightPixels
				/ (float) bitmap.getHeight());
		if (minScale < 1.0)
			matrix.postScale(minScale, minScale);
	}

	public void setup() {
		displayMetrics = this.getContext().getResources().getDisplayMetrics();
		this.setOnTouchListener(new ImageTouchListener(this));
	}

	/**
	 * Maps the bitmap bounds through a copy of the matrix, then works on each axis in turn. A side
	 * smaller than the screen is centered; otherwise a gap at either edge is closed. Example: a
	 * 500 px tall image with its top at 100 on a 1920 px screen moves by (1920-500)/2-100 = 610.
	 */
	protected void centerImage(boolean horizontal, boolean vertical) {

		Matrix m = new Matrix();
		m.set(matrix);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);
		float height = rect.height(); // 图片的高(scale)
		float width = rect.width(); // 图片的宽(scale)
		float deltaX = 0, deltaY = 0; // 记录移动距离

		// 如果图像的高大于屏幕的高则调整移动距离到边界
		if (vertical) {
			int screenHeight = displayMetrics.heightPixels;
			if (height < screenHeight) {
				// 移动使之居中
				deltaY = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				// 图顶部偏离屏幕顶部
				deltaY = -rect.top;
			} else if (rect.bottom < screenHeight) {
				// 图像底部偏离屏幕边界
				deltaY = this.getHeight() - rect.bottom;
			}
		}

		// 如果图像的宽大于屏幕的宽则调整移动距离到边界
		if (horizontal) {
			int screenWidth = displayMetrics.widthPixels;
			if (width < screenWidth) {
				// 图片宽度小于屏幕宽度的时候
				deltaX = (screenWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				// 图左边有空余
				deltaX = -rect.left; // 左移
			} else if (rect.right < screenWidth) {
				// 图右边有空余
				deltaX = screenWidth - rect.right;
			}
		}
		matrix.postTranslate(deltaX, deltaY);
	}

	public void refreshImage() {
		BitmapDrawable drawable = (BitmapDrawable) getDrawable();
		if (drawable != null)
			bitmap = drawable.getBitmap();
		setScaleType(ScaleType.MATRIX); // 用矩阵控制
		setImageBitmap(bitmap);
		if (bitmap != null) {
			this.initScaleLimits();
			centerImage(true, true);
		}
		setImageMatrix(matrix);
	}

}
