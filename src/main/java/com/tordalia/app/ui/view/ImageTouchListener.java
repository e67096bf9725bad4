/*
 * Pans and pinch-zooms a MyControlImageView by editing its shared matrix, saved matrix, anchor
 * points and touchMode (0 none, 1 drag, 2 zoom). Each move rebuilds the matrix from the one saved
 * when the gesture began. Every event then applies the matrix and lets the view bound and recenter
 * it.
 */
package com.tordalia.app.ui.view;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final MyControlImageView imageView;

    ImageTouchListener(MyControlImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer-index bits, so second-finger down and up events match their
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            imageView.savedMatrix.set(imageView.matrix);
            imageView.startPoint.set(event.getX(), event.getY());
            imageView.touchMode = 1;
            break;
        case MotionEvent.ACTION_POINTER_UP:

            imageView.touchMode = 0;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            imageView.oldDist = imageView.getSpacing(event);
            // Zoom mode starts only when the fingers are more than 10 px apart, so oldDist, the
            // divisor below, is above 10 whenever mode 2 is active.
            if (imageView.getSpacing(event) > 10f) {
                imageView.savedMatrix.set(imageView.matrix);
                imageView.calculateMidPoint(imageView.midPoint, event);
                imageView.touchMode = 2;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (imageView.touchMode == 1) {
                imageView.matrix.set(imageView.savedMatrix);
                imageView.matrix.postTranslate(event.getX() - imageView.startPoint.x, event.getY() - imageView.startPoint.y);
            } else if (imageView.touchMode == 2) {
                float newDist = imageView.getSpacing(event);
                if (newDist > 10f) {
                    imageView.matrix.set(imageView.savedMatrix);
                    // Example: fingers 100 px apart at the start and 150 px apart now give a scale
                    // of 1.5 around the midpoint.
                    float tScale = (newDist / imageView.oldDist); // 缩放比例
                    imageView.matrix.postScale(tScale, tScale, imageView.midPoint.x, imageView.midPoint.y);
                }
            }
            break;
        }
        imageView.setImageMatrix(imageView.matrix);
        imageView.checkView();
        return true; // indicate event was handled
    }
}
