/*
 * Plain holder for the text that BasePoiAMapFragment shows in a marker's info window.
 */
package com.tordalia.app.ui.base;

public class InfoWindowData {

	public String title;//标题
	public String address;//地址
	public String phone;//电话
	
}
