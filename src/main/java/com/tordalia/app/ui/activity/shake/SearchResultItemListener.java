/*
 * Handles a pick from the vehicle input's dropdown, which holds either server search results or
 * history rows of one of three record types. Every recognised pick sets the activity's
 * selectedResult and replaces the map marker with one for that vehicle. A history row is turned
 * into a new SearchRes by copying its nine stored fields, so the navigation code only deals with
 * SearchRes.
 */
package com.tordalia.app.ui.activity.shake;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.searchVehicle4CheXingZhe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class SearchResultItemListener implements AdapterView.OnItemClickListener {
  final ShakeNaviActivity activity;

  SearchResultItemListener(ShakeNaviActivity activity) {
    super();
    this.activity = activity;
  }

  @SuppressLint("NewApi")
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The item's type depends on the adapter the input holds at that moment. SearchResultAdapter
    // yields SearchRes objects, while the history ArrayAdapters yield record objects.
    Object item = ((Adapter) parent.getAdapter()).getItem(position);
    if(item instanceof searchVehicle4CheXingZhe.SearchRes) {
      activity.selectedResult = (searchVehicle4CheXingZhe.SearchRes) item;
      activity.mapFragment.removeMarker();
      activity.mapFragment.addVehicleMarker(activity.selectedResult);
  
      // A server result picked while searching by alias or mobile puts the screen back into plate
      // mode. The type label shows the plate entry and searchType becomes 0, so navigateToVehicle
      // then checks the input as a plate.
      if (activity.searchType == 1 || activity.searchType == 2) {
        // restore search type automatically if it was changed to mobile or
        // alias
        if (Build.VERSION.SDK != null
            && Integer.valueOf(android.os.Build.VERSION.SDK) >= 17) {
            activity.searchTypeView.setText(activity.getString(R.string.gigoo_search_type_lpno), false);
        } else {
          try {
            Method setText = AutoCompleteTextView.class.getDeclaredMethod("setText", CharSequence.class, boolean.class);
            setText.setAccessible(true);
            setText.invoke(activity.searchTypeView, activity.getString(R.string.gigoo_search_type_lpno), false);
          } catch (NoSuchMethodException e) {
            e.printStackTrace();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          } catch (IllegalArgumentException e) {
            e.printStackTrace();
          } catch (InvocationTargetException e) {
            e.printStackTrace();
          }
        }
        activity.searchType = 0;
      } 
    } else if (item instanceof LpnoNaviRecord) {
      LpnoNaviRecord rec = (LpnoNaviRecord)item;
      activity.selectedResult = new searchVehicle4CheXingZhe.SearchRes();
      activity.selectedResult.lpno = rec.lpno;
      activity.selectedResult.objId = rec.vehicleId;
      activity.selectedResult.mobile = rec.vehicleMobile;
      activity.selectedResult.latitude = rec.latitude;
      activity.selectedResult.longitude = rec.longitude;
      activity.selectedResult.onlineStatus = rec.onlineStatus;
      activity.selectedResult.userId = rec.userId;
      activity.selectedResult.idName = rec.idName;
      activity.selectedResult.serviceTypeId = rec.serviceTypeId;
      activity.mapFragment.removeMarker();
      activity.mapFragment.addVehicleMarker(activity.selectedResult);
    } else if (item instanceof AliasNaviRecord) {
      AliasNaviRecord rec = (AliasNaviRecord)item;
      activity.selectedResult = new searchVehicle4CheXingZhe.SearchRes();
      activity.selectedResult.lpno = rec.lpno;
      activity.selectedResult.objId = rec.vehicleId;
      activity.selectedResult.mobile = rec.vehicleMobile;
      activity.selectedResult.latitude = rec.latitude;
      activity.selectedResult.longitude = rec.longitude;
      activity.selectedResult.onlineStatus = rec.onlineStatus;
      activity.selectedResult.userId = rec.userId;
      activity.selectedResult.idName = rec.idName;
      activity.selectedResult.serviceTypeId = rec.serviceTypeId;
      activity.mapFragment.removeMarker();
      activity.mapFragment.addVehicleMarker(activity.selectedResult);
    } else if (item instanceof MobileNaviRecord) {
      MobileNaviRecord rec = (MobileNaviRecord)item;
      activity.selectedResult = new searchVehicle4CheXingZhe.SearchRes();
      activity.selectedResult.lpno = rec.lpno;
      activity.selectedResult.objId = rec.vehicleId;
      activity.selectedResult.mobile = rec.vehicleMobile;
      activity.selectedResult.latitude = rec.latitude;
      activity.selectedResult.longitude = rec.longitude;
      activity.selectedResult.onlineStatus = rec.onlineStatus;
      activity.selectedResult.userId = rec.userId;
      activity.selectedResult.idName = rec.idName;
      activity.selectedResult.serviceTypeId = rec.serviceTypeId;
      activity.mapFragment.removeMarker();
      activity.mapFragment.addVehicleMarker(activity.selectedResult);
    }
  }
}
