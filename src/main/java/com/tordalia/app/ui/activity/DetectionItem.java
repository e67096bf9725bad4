/*
 * Holds the icon resource and two lines of text for one detection row. DetectionHandler passes a
 * row's "c" value as the title and its "d" value as the subtitle.
 */
package com.tordalia.app.ui.activity;

class DetectionItem {
    String title;
    String subtitle;
    int iconRes;
    final DetectionActivity activity;

    public DetectionItem(DetectionActivity act, int iconRes, String title, String subtitle)
    {
        activity = act;
      this.iconRes = iconRes;
      this.title = title;
      this.subtitle = subtitle;
    }
  }
