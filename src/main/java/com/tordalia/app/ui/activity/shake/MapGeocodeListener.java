/*
 * Receives reverse-geocoding replies for the map fragment and writes the address into the
 * fragment's search field. Only a reply with code 0 that has a formatted address changes anything.
 * In that case the progress bar is hidden and the field is shown with the full address as text and
 * the fragment's shorter form as its hint. Any other reply leaves the progress bar and field as
 * they are.
 */
package com.tordalia.app.ui.activity.shake;

import android.view.View;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tordalia.oxygen.util.Logger;

class MapGeocodeListener implements OnGeocodeSearchListener{
  final MapSelectFragment fragment;

  MapGeocodeListener(MapSelectFragment f) {
    fragment = f;
  }
  
  @Override
  public void onGeocodeSearched(GeocodeResult result, int rCode) {
    // no need to implement
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    if(rCode == 0) {
      if(result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
        RegeocodeAddress address = result.getRegeocodeAddress();
       String addressName = address.getFormatAddress();
       fragment.progressBar.setVisibility(View.GONE);
       fragment.searchInput.setVisibility(View.VISIBLE);
       fragment.searchInput.setText(addressName);
       // The hint comes from the fragment's own shortening of the same address.
       String shortAddressName = fragment.formatAddress(address);
       Logger.log(fragment.TAG, "short address : "+shortAddressName);
       fragment.searchInput.setHint(shortAddressName);
      }
    }
  }
}
