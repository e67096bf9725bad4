/*
 * Plain data holder for one maintenance guide entry: position, type, title, url and the owning
 * guide activity.
 */
package com.tordalia.app.ui.activity;

public class MaintainGuideItem {

    public int position;

    public int type;

    public String title;

    public String url;

    final MaintainGuideActvity guide;

    public MaintainGuideItem(MaintainGuideActvity guide) {
        super();
        this.guide = guide;
    }
}
