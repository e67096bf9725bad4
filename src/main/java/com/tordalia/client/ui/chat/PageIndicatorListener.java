/*
 * Keeps a row of dot indicators in step with a ViewPager: on each page selection the selected
 * page's dot gets the pressed image and every other dot the default image.
 */
package com.tordalia.client.ui.chat;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.tordalia.app.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    private final ImageView[] indicators;
    private final int pageCount;
    final ChatActivity activity;

    PageIndicatorListener(ChatActivity activity, int pageCount, ImageView[] indicators) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.indicators = indicators;

    }

    @Override
    public void onPageSelected(int paramAnonymousInt) {
        // Loops up to pageCount, so indicators must hold at least that many views; e.g. with 3
        // pages and page 1 selected, dot 1 shows pressed and dots 0 and 2 default.
        for (int i = 0;; i++) {
            if (i >= pageCount) {
                return;
            }
            if (i == paramAnonymousInt) {
                indicators[i].setImageResource(R.drawable.icon_banner_dot_down);
            } else {
                indicators[i].setImageResource(R.drawable.icon_banner_dot_default);
            }
        }
    }

    /**
     * Scroll callbacks do nothing; only the final selection changes the dots.
     */
    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }
}
