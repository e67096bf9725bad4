/*
 * Optional callbacks for a tab fragment: onAttach2 receives the host activity when the fragment
 * becomes current, and onDetach2 runs when it stops being current.
 */
package com.tordalia.client.ui.tab;

import android.app.Activity;

public interface MapTabListener {

	void onAttach2(Activity activity);
	void onDetach2();
	
}
