/*
 * Caches one row's title and value TextViews; StringPairAdapter stores it as the view's tag.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class StringPairHolder {

	TextView title;
	TextView value;
	
	final StringPairAdapter adapter;
	
	StringPairHolder(StringPairAdapter adapter) {
		this.adapter = adapter;
	}
	
}
