/*
 * Holds one car style's body dimensions and related specs as display strings, all public and unset
 * until a caller fills them.
 */
package com.tordalia.app.adapter;

/**
 * The body-size table of a car style, shown as one table row of MixedContentAdapter.
 */
public class OutsetInfo {
	/**
	 * The owning adapter, fixed at construction; nothing in this class reads it.
	 */
	final MixedContentAdapter adapter;

	public String length;
	public String width;
	public String height;
	public String wheelBase;
	public String frontTread;
	public String backTread;
	public String nearCorner;
	public String awayCorner;
	public String minGapFromEarth;
	public String emission;
	public String type;
	public String size;
	public String weight;
	public String longWith;
	public String mixRatio;

	public OutsetInfo(MixedContentAdapter adapter) {
		this.adapter = adapter;
	}
}
