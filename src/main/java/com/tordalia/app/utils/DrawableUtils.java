package com.tordalia.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class DrawableUtils {

  public static DrawableUtils instance;
  private Context context;
  private DrawableUtils(Context context){
    this.context = context;
  }
  
  public static DrawableUtils getInstance(Context context) {
    // Keeps the first Context passed; later callers' contexts are ignored.
    if (instance == null) {
      instance = new DrawableUtils(context);
    }
    return instance;
  }
  
  public void setPressedBackground(View view,int pressedDrawableId, int normalDrawableId){
    Drawable pressedDrawable = context.getResources().getDrawable(pressedDrawableId);
    Drawable normalDrawable = context.getResources().getDrawable(normalDrawableId);
    Drawable[] bgs = new Drawable[2];
    bgs[0] = pressedDrawable;
    bgs[1] = normalDrawable;
    // Pressed state shows the normal drawable layered over the pressed one; LayerDrawable draws
    // later entries on top.
    LayerDrawable layerDrawable = new LayerDrawable(bgs); //both drawables stacked, shown while pressed
    StateListDrawable stateDrawable = new StateListDrawable();
    stateDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
    // The negated attribute matches every not-pressed state; entries are matched in insertion
    // order.
    stateDrawable.addState(new int[]{-android.R.attr.state_pressed}, pressedDrawable);
    view.setBackgroundDrawable(stateDrawable);
  }
}
