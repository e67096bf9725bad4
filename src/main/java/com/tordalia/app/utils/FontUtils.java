/*
 * Provides a red-to-green colour scale and a typeface loaded once from the LcdD.ttf asset, then
 * shared by every text view it is applied to.
 */
package com.tordalia.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

//字体工具类
public class FontUtils {

  public static Typeface typeface;
  
//可以产生从红色经黄色到绿色平滑过渡的颜色，参数范围0―depth，当value等于0时为红色，value等于depth时为绿色
  public static int speedColor(double value,double depth){
    // Green rises over the first half and red falls over the second. With depth 100, value 50
    // gives gn 255, which is yellow; value 100 gives gn 511, so rn becomes 0 and gn 255, which is
    // pure green.
    int gn=(int)(511.0*value/depth);
    int rn=255;
    if(gn>255)
    {
      rn=512-gn-1;
      gn=255;
    }
    int bn=0;
    return Color.rgb(rn, gn, bn);
  }
  
  public static Typeface getTypeface(Activity activity) {
    if (typeface == null) {
      typeface = Typeface.createFromAsset(activity.getAssets(), "LcdD.ttf");
    }
    return typeface;
  }

  public static void applyTypeface(Activity activity, View speed) {
    TextView numberView = (TextView) speed;
    numberView.setTypeface(getTypeface(activity));
  }
}
