/*
 * A title/value row for StringPairAdapter; both fields start as empty strings.
 */
package com.tordalia.app.adapter;

public class StringPair {
	final StringPairAdapter adapter;
	public String title;
	public String value;
	
	
	public StringPair(StringPairAdapter adapter) {
		this.adapter = adapter;
		title = "";
		value = "";
	}

}
