/*
 * A WebChromeClient tied to TotalFourAcuteFragment that overrides no methods, so default behaviour
 * applies.
 */
package com.tordalia.app.ui.fragment;

import android.webkit.WebChromeClient;

class TotalFourAcuteChromeClient extends WebChromeClient {
    
    final TotalFourAcuteFragment fragment;

    TotalFourAcuteChromeClient(TotalFourAcuteFragment fragment){
        
        this.fragment = fragment;
    }
    
}
