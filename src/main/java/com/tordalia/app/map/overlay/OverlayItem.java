/*
 * Base for map overlay entries identified by a string key, which also decides equality. Subclasses
 * supply key, position and icon resource; the base turns icon resources into AMap bitmap
 * descriptors, rotating them whenever getRotation is not -1, and holds the Marker attached to the
 * item and its z-index.
 */
package com.tordalia.app.map.overlay;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.net.OFBaseBean;

public abstract class OverlayItem extends OFBaseBean {
	public static int TYPE_DEFAULT = 1;
	private int zIndex=-1;
	private Marker marker;
	
	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public abstract String getKey();
	public abstract LatLng getPosition();
	public abstract int getIconRes();
	/**
	 * -1 means no selected icon, and getSelectedDescriptor then returns null.
	 */
	public int getSelectedIconRes() {
		return -1;
	}
	
	public BitmapDescriptor getSelectedDescriptor(Resources res) {
		if(getSelectedIconRes()!=-1){
			Bitmap orig = decodeIcon(res, getSelectedIconRes());
			return BitmapDescriptorFactory.fromBitmap(orig);
		} else
			return null;
	}

	/**
	 * -1 means no rotation; any other value is the angle in degrees applied by decodeIcon.
	 */
	public float getRotation() {
		return -1;
	}
	
	public MarkerViewFactory getViewFactory() {
		return null;
	}
	
	public BitmapDescriptor getNormalDescriptor(Resources res) {
		Bitmap orig = decodeIcon(res, getIconRes());
		return BitmapDescriptorFactory.fromBitmap(orig);
	}
	
	/**
	 * Decodes the drawable and, when a rotation is set, copies it through a rotation matrix; at 90
	 * degrees a tall icon comes out wide.
	 */
	private Bitmap decodeIcon(Resources res,int id){
		Bitmap orig = BitmapFactory.decodeResource(res,id);
		if(getRotation()!=-1) {
			Matrix matrix = new Matrix();
			matrix.postRotate(getRotation());
			orig = Bitmap.createBitmap(orig,0,0,orig.getWidth(),orig.getHeight(),matrix,true);
		}
		return orig;
	}

	public Marker getMarker() {
		return marker;
	}
	
	public int getZIndex() {
		return zIndex;
	}
	
	/**
	 * Two items are equal when their keys match, whatever their position or icon.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof OverlayItem) {
			return ((OverlayItem)o).getKey().equals(getKey());
		} else {
			return false;
		}
	}
}
