/*
 * Click handler that only calls the host's loadData, so a tap reloads the data rather than leaving
 * the screen.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class PathListBackListener implements View.OnClickListener {
    final AbstractPathLikeListActivity activity;

    PathListBackListener(AbstractPathLikeListActivity host)
    {
      activity = host;
    }

    @Override
    public void onClick(View view)
    {
      activity.loadData();
    }
  }
