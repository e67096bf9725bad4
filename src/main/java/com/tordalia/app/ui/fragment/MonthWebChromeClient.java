/*
 * A WebChromeClient for StatisticsMonthDataFragment that overrides nothing, so every callback
 * keeps the default behaviour.
 */
package com.tordalia.app.ui.fragment;

import android.webkit.WebChromeClient;

class MonthWebChromeClient extends WebChromeClient {

    final StatisticsMonthDataFragment owner;

    MonthWebChromeClient(StatisticsMonthDataFragment owner) {
        this.owner = owner;
    }
}
