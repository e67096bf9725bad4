/*
 * A lazily created singleton that keeps the Context from the first getInstance call; later calls
 * ignore theirs. setPressedBackground resolves two drawable ids through that Context and installs
 * a two-state background on the view.
 */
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
    if (instance == null) {
      instance = new DrawableUtils(context);
    }
    return instance;
  }
  
  public void setPressedBackground(View view,int normalDrawableId, int pressedDrawableId){
    // The same normal Drawable object serves both states.
    Drawable normalDrawable = context.getResources().getDrawable(normalDrawableId);
    Drawable pressedDrawable = context.getResources().getDrawable(pressedDrawableId);
    Drawable[] bgs = new Drawable[2];
    bgs[0] = normalDrawable;
    bgs[1] = pressedDrawable;
    // Pressed state shows the pressed drawable layered over the normal one; LayerDrawable draws
    // later entries on top.
    LayerDrawable layerDrawable = new LayerDrawable(bgs); //both drawables stacked, shown while pressed
    StateListDrawable stateDrawable = new StateListDrawable();
    stateDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
    // The negated attribute matches whenever pressed is false, so every other state falls back to
    // the normal drawable.
    stateDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
    view.setBackgroundDrawable(stateDrawable);
  }
}
