/*
 * Opens the fragment's date picker dialog, passing a MonthQueryCallback that applies or refuses
 * the picked month.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

/**
 * 月度选择日期
 */
class MonthQueryClickListener implements View.OnClickListener {
    
    final StatisticsMonthDataFragment fragment;
    
    MonthQueryClickListener(StatisticsMonthDataFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        fragment.progressDialog.showDialog(new MonthQueryCallback(this));
    }
    
}
