/*
 * Shows a short toast next to a given view and returns whether it showed; null or empty text shows
 * nothing and returns false.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class NearViewToast {

	public static boolean showNearView(View info, CharSequence text) {
		if (!TextUtils.isEmpty(text)) {
			final int[] xy = new int[2];
			final Rect rect = new Rect();
			info.getLocationOnScreen(xy);
			info.getWindowVisibleDisplayFrame(rect);
			final Context context = info.getContext();
			final int width = info.getWidth();
			final int height = info.getHeight();
			final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			final int standardHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
			final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			// Views whose screen top is within 48 dp of the top get the toast below them, others
			// above. The x offset moves the toast from screen centre to view centre: screen 1080,
			// view x 100 and width 200 give 200 - 540 = -340.
			boolean below = xy[1] < standardHeight;

			if (below) {
				toast.setGravity(Gravity.TOP | Gravity.CENTER, (xy[0] + width / 2) - screenWidth / 2, xy[1] - rect.top + height);
			} else {
				toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, (xy[0] + width / 2) - screenWidth / 2, rect.bottom - xy[1]);
			}
			toast.show();
			return true;
		}
		return false;
	}
}
