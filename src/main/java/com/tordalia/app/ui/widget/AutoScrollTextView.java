/*
 * Draws a row of strings that scrolls leftward across the view and reports which string was
 * tapped. setItems must run first: it measures each string, adds a 100 px gap between items, picks
 * a per-frame speed from the count tier, and sets the start, reset and loop offsets. startScroll
 * only sets the flag and triggers a draw. Each onDraw lays the items out from resetOffset minus
 * scrollOffset, stores their x ranges in itemBounds, then advances the offset and invalidates
 * again. onTouchEvent uses those stored ranges, so hits match what was last drawn.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordalia.app.R;

public class AutoScrollTextView extends TextView {
    public static final String TAG = AutoScrollTextView.class.getSimpleName();
    private float textTotalWidth = 0;
    private float scrollSpeed = 0;
    private float viewWidth = 0;
    private float scrollOffset = 0;
    
    private String[] texts;
    private float[][] itemBounds;
    private float[] textWidths;
    private float baseline = 0;
    private float resetOffset = 0;
    private float loopLimit = 0;
    
    private PageIndexListener clickCallback;
    
    public boolean scrolling = false;

    private Paint paint = null;
    
    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void startScroll() {
        scrolling = true;
        invalidate();
    }

    public void setItems(WindowManager windowManager, String[] texts, String count) {
        paint = getPaint();
        paint.setColor(Color.BLACK);
        this.texts = texts;
        if (texts != null) {
            itemBounds = new float[this.texts.length][2];
            textWidths = new float[this.texts.length];
            String textStr = "";
            for(int i=0;i<this.texts.length;i++) {
                textStr += texts[i];
                textWidths[i] = paint.measureText(texts[i]);
            }
            
            this.setText(textStr);
            // The total width includes one 100 px gap between each pair of items, so three items
            // add 200 px to the measured text.
            textTotalWidth = paint.measureText(textStr) + 100*(texts.length-1);
            
            // A non-numeric count throws NumberFormatException. Tiers: up to 2 uses miles_1 (zero
            // and negatives too), 3–4 miles_2, 5–6 miles_3, 7–8 miles_4, 9–10 miles_5, above 10
            // miles_6.
            int num = Integer.parseInt(count);
            if(num<=2) {
                scrollSpeed = getContext().getResources().getDimension(R.dimen.miles_1);
            }else if(2<num && num<=4) {
                scrollSpeed = getContext().getResources().getDimension(R.dimen.miles_2);
            }else if(4<num && num<=6) {
                scrollSpeed = getContext().getResources().getDimension(R.dimen.miles_3);
            }else if(6<num && num<=8) {
                scrollSpeed = getContext().getResources().getDimension(R.dimen.miles_4);
            }else if(8<num && num<=10) {
                scrollSpeed = getContext().getResources().getDimension(R.dimen.miles_5);
            }else if(10<num) {
                scrollSpeed = getContext().getResources().getDimension(R.dimen.miles_6);
            }
            
            // Before layout the width is 0, so the display width is used instead.
            viewWidth = this.getWidth() == 0 ? 0 : this.getWidth();
            if(viewWidth==0 && windowManager != null) {
                viewWidth = windowManager.getDefaultDisplay().getWidth();
            }
            // Example with viewWidth 1080 and textTotalWidth 500: the first item starts at 1580 −
            // 500 = 1080, the right edge. At offset 2080 it sits at −500, so the whole row is off
            // the left side, and the next frame wraps back to 500.
            scrollOffset = textTotalWidth;
            resetOffset = viewWidth + textTotalWidth;
            loopLimit = viewWidth + textTotalWidth*2;
            baseline = getTextSize() + getPaddingTop();
        }
    }
    
    public void setClickCallback(PageIndexListener clickCallback) {
        this.clickCallback = clickCallback;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if(texts != null) {
            float offX = resetOffset - scrollOffset;
            for(int i=0;i<texts.length;i++) {
                itemBounds[i][0] = offX;
                itemBounds[i][1] = offX + textWidths[i];
                offX = itemBounds[i][1] + 100;
                canvas.drawText(texts[i], itemBounds[i][0], baseline, paint);
            }
            if(scrolling) {
                // Speed is in pixels per frame, not per unit of time, so actual pace depends on
                // the frame rate.
                scrollOffset +=scrollSpeed;
                if(scrollOffset>loopLimit) scrollOffset = textTotalWidth;
                invalidate();
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Log.i("action", action+"");
        if(action==MotionEvent.ACTION_DOWN && texts != null) {
            int x = (int) event.getX();
            for(int i=0;i<texts.length;i++) {
                // Comparisons are strict, so taps in the 100 px gaps or on an exact edge fall
                // through to the normal TextView handling.
                if(x>itemBounds[i][0] && x<itemBounds[i][1]) {
                    if(clickCallback!=null) clickCallback.onPageIndex(i);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
