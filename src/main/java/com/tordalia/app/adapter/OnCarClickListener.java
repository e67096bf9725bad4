/*
 * Callback that receives the recUid of the car cell the user tapped.
 */
package com.tordalia.app.adapter;

public interface OnCarClickListener {

	public void onClick(String recUid);
}
