/*
 * Turns one POI's icon load into a map marker. When the image loader finishes, or fails, the
 * marker view is inflated, styled as selected or not, and filled with the rounded icon if there is
 * one. It is then added to the map and stored in the activity's poiData under the POI's poiId. The
 * map marker and the MarkerItem point at each other, through the item's tag and the marker's
 * object. Start and cancel add nothing.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordalia.app.R;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.ui.base.PoiData;
import com.tordalia.app.utils.RoundedBitmapProcessor;

class PoiSearchMapMarkerImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final PoiSearchMapActivity activity;
    private final boolean selected;
    private final PoiData poiData;

    PoiSearchMapMarkerImageListener(PoiSearchMapActivity poiSearchMapActivity, boolean selected, PoiData poiData) {
        activity=poiSearchMapActivity;
        this.selected = selected;
        this.poiData = poiData;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        View markerLayout = LayoutInflater.from(activity).inflate(R.layout.poi_map_bg, null, false);
        ImageView poiImage = (ImageView) markerLayout.findViewById(R.id.iv_small);
        LinearLayout bgLayout = (LinearLayout) markerLayout.findViewById(R.id.ll_icon);
        // selected only picks the background drawable. The icon and the position are the same for
        // both states.
        if (selected) {
                bgLayout.setBackgroundResource(R.drawable.poi_selected_bg);
        } else {
                bgLayout.setBackgroundResource(R.drawable.poi_notselected_bg);
        }
        // A failed load arrives here as null and leaves the ImageView empty, so the marker still
        // shows its background.
        if (loadedImage != null) {
                Bitmap repaintedImage = RoundedBitmapProcessor.toRoundedBitmap(loadedImage);
                poiImage.setImageBitmap(repaintedImage);
        }
        Log.e("Mark.create", poiData.latitude + "////" + poiData.poiId);
        // The MarkerItem is made with no bitmap. It carries the coordinates, and the PoiData set
        // as its extra, while the drawn icon lives on the map marker.
        MarkerItem markerItem = MarkerItem.createFromBitmap(null,
                        poiData.latitude, poiData.longitude);

        markerItem.setExtra(poiData);

        com.amap.api.maps.model.Marker markerOptions = activity.map.addMarker(new com.amap.api.maps.model.MarkerOptions().position(
                        new com.amap.api.maps.model.LatLng(poiData.latitude, poiData.longitude)).icon(
                        com.amap.api.maps.model.BitmapDescriptorFactory.fromView(markerLayout)));

        // Markers are keyed by poiId; the same POI added again, as a tap re-styles it, replaces its
        // marker on the map and its entry under that key.
        MarkerItem previous = activity.poiData.getItem(poiData.poiId);
        if (previous != null) {
                ((com.amap.api.maps.model.Marker) previous.getTag()).remove();
        }
        activity.poiData.putItem(poiData.poiId, markerItem);
        // The tag lets the replacement step above remove this marker later, and it must be a
        // Marker for that cast. setObject lets a tapped map marker lead back to its item.
        markerItem.setTag(markerOptions);
        markerOptions.setObject(markerItem);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // A failure is handled as a completion with no image, so every POI whose load fails still
        // gets a marker.
        onLoadingComplete(imageUri, view, null);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
