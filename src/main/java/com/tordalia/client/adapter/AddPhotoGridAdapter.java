/*
 * Adds one extra cell after the photos while there are fewer than ten, and PhotoGridAdapter shows
 * that position as the camera picture with a null item. So 3 photos give 4 cells and 10 photos
 * give 10.
 */
package com.tordalia.client.adapter;

import android.content.Context;

import com.tordalia.client.iqprovider.Card;

import java.util.ArrayList;

/**
 * The own album: the photos, then an add cell while there are fewer than ten.
 */
public class AddPhotoGridAdapter extends PhotoGridAdapter {

	public AddPhotoGridAdapter(ArrayList<Card.Photo> photos, Context context) {
		super(photos, context);
	}

	@Override
	public int getCount() {
		return getPhotoCount() < 10 ? getPhotoCount() + 1 : getPhotoCount();
	}
}
