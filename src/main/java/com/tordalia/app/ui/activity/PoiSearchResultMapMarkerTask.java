/*
 * Builds a marker view off the main thread and then adds it to the result map and centres the map
 * on it. createMarkerView rounds the optional bitmap and inflates the marker layout.
 * addMarkerToMap runs afterwards in onPostExecute and places that view at the stored coordinates.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.tordalia.app.R;
import com.tordalia.app.utils.RoundedBitmapProcessor;

class PoiSearchResultMapMarkerTask extends AsyncTask {
	final PoiSearchResultMapActivity activity;
	double latitude;
	double longitude;

	/**
	 * Longitude comes before latitude in the parameters, the reverse of the field order.
	 */
	PoiSearchResultMapMarkerTask(PoiSearchResultMapActivity aThis, double longitude, double latitude) {
                this.activity=aThis;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	protected Object doInBackground(Object... params) {
                // The cast holds because callers hand over a whole Bitmap[] as the varargs array.
                // Separate Bitmap arguments would arrive as an Object[] and fail the cast.
                return createMarkerView((Bitmap[]) params);

	}

	@Override
	protected void onPostExecute(Object result) {
                addMarkerToMap((View) result);
	}
	
        protected View createMarkerView(Bitmap... params) {
                Bitmap loadedImage = null;
                if (params.length != 0) {
                        Bitmap bitmap = params[0];
                        // When the rounding runs out of memory, the error is caught and the marker
                        // is built without an image.
                        try {
                                loadedImage = RoundedBitmapProcessor.toRoundedBitmap(bitmap);
                        } catch (OutOfMemoryError e) {
                                loadedImage = null;
                        }
                }

                View markerLayout = LayoutInflater.from(this.activity).inflate(R.layout.poi_map_bg, null, false);
                ImageView poiImage = (ImageView) markerLayout.findViewById(R.id.iv_small);

                if (loadedImage != null) {
                        poiImage.setImageBitmap(loadedImage);
                }

                return markerLayout;
        }

        /**
         * Runs from onPostExecute, after doInBackground has finished. The marker is added first,
         * then the map is centred on the same coordinates.
         */
        protected void addMarkerToMap(View markerLayout) {
                LatLng llA = new LatLng(this.latitude, this.longitude);
                this.activity.map.addMarker(new MarkerOptions().position(llA).icon(BitmapDescriptorFactory.fromView(markerLayout)));

                activity.centerOn(latitude, longitude);
        }
}
