/*
 * Row data for TextPairAdapter. title and value start empty, remark starts null, and the adapter
 * shows neither count nor remark.
 */
package com.tordalia.app.adapter;

public class TextPair {
	final TextPairAdapter adapter;
	public String title;
	public int count;
	public String value;
	public String remark;
	
	
	public TextPair(TextPairAdapter adapter) {
		this.adapter = adapter;
		title = "";
		value = "";
	}

}
