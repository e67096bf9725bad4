/*
 * Opens the detection screen with the current exam score, but only when the home page's
 * examResultType is "1".
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class HomeDetectionClickListener
    implements View.OnClickListener
{

    final HomePageActivity activity;

    HomeDetectionClickListener(HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
    }

    public void onClick(View view)
    {
        // With the literal first, a null type just skips the click.
        if ("1".equals(activity.examResultType))
        {
            Intent intent = new Intent(activity, DetectionActivity.class);
            intent.putExtra("scoreValue", activity.examScore);
            // Request code 0 sends the result back to the home page's onActivityResult.
            activity.startActivityForResult(intent, 0);
        }
    }
}
