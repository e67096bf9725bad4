/*
 * Caches one TextPair row's title and value TextViews; TextPairAdapter stores it as the view's
 * tag.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class TextPairHolder {

	TextView title;
	TextView value;
	
	final TextPairAdapter adapter;
	
	TextPairHolder(TextPairAdapter adapter) {
		this.adapter = adapter;
	}
	
}
