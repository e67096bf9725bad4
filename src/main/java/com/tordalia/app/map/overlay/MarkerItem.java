/*
 * Describes one map marker: coordinates, optional title and snippet, a free tag and extra object,
 * and either an integer type or a bitmap icon. The two factories fill different fields:
 * createTyped sets type, position and title with no bitmap, while createFromBitmap sets the bitmap
 * and position and keeps the original as the source for later rotation.
 */
package com.tordalia.app.map.overlay;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class MarkerItem {
	/**
	 * Unrotated original; every rotation starts from it, so rotations do not compound.
	 */
	private Bitmap sourceBitmap;
	/**
	 * use for mark this item as specific type
	 */
	private int type;
	/**
	 * 图标
	 */
	private Bitmap bitmap;
	/**
	 * 纬度
	 */
	private double latitude;
	/**
	 * 经度
	 */
	private double longitude;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 说明
	 */
	private String snippet;

	private Object tag;

	private Object extra;


	private MarkerItem(int type, double latitude, double longitude, String title) {
		this.type = type;
		this.latitude = latitude;
		this.longitude = longitude;
		this.title = title;
	}
	public static MarkerItem createTyped(int type, double latitude, double longitude, String title) {
		return new MarkerItem(type,latitude,longitude,title);
	}
	
	/**
	 * Angle in degrees last passed to setRotation; starts at 0.
	 */
	private int rotation = 0;
	private MarkerItem(Bitmap bitmap,double latitude,double longitude){
		this.sourceBitmap = bitmap;
		this.bitmap = bitmap;
		this.latitude=latitude;
		this.longitude=longitude;
	}
	
	public static MarkerItem createFromBitmap(Bitmap bitmap, double latitude, double longitude) {
		return new MarkerItem(bitmap,latitude,longitude);
	}
	
	public String getTitle() {
		return title;
	}

		/**
		 * Rebuilds bitmap from sourceBitmap turned by the given degrees with filtering, so setting
		 * 90 and then 180 leaves 180, not 270. Only items made by createFromBitmap have a source
		 * bitmap to rotate.
		 */
		public void setRotation(int rotation) {
		this.rotation = rotation;
		Matrix m = new Matrix();
		m.postRotate(rotation);
		this.bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), m, true);
	}
		
	public void setTag(Object tag) {
		this.tag = tag;
	}
	
	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}
	
	public int getType() {
		return type;
	}
	
	public void setExtra(Object extra){
		this.extra = extra;
	}
	
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public Object getTag() {
		return tag;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Object getExtra() {
		return extra;
	}
	
	public String getSnippet(){
		return snippet;
	}
	
}
