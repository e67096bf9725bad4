/*
 * Wraps an AMap location client that reports a fix every 60 seconds, caches the latest point, city
 * and address, and posts each valid fix on the default EventBus. init must run before getInstance,
 * which otherwise returns null; each init builds a new client and starts locating at once. The
 * first valid fix is also stored once through CardStore, and the city listener hears only about
 * changes of city.
 */
package com.tordalia.app.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tordalia.app.MyApplication;
import com.tordalia.app.event.GeoPoint;
import com.tordalia.client.data.CardStore;

import de.greenrobot.event.EventBus;

public class LocationManager implements AMapLocationListener {

	/**
	 * Cleared after the first valid fix, so CardStore receives a location only once.
	 */
	private boolean firstFix = true;
	private static LocationManager instance;
	private GeoPoint lastPoint;
	private String city;
	private CityChangeListener cityListener;
	private String address;
	public AMapLocationClient client = null;

	private LocationManager(Context appContext) {
		client =  new AMapLocationClient(appContext);
		//设置定位监听
		client.setLocationListener(this);
		AMapLocationClientOption option = new AMapLocationClientOption();
		// Interval in milliseconds: 60*1000 = 60000, one fix per minute.
		option.setInterval(60*1000);
		client.setLocationOption(option);
		client.startLocation();
	}

	public static LocationManager getInstance() {
		return instance;
	}

	public static void init(Context context) {
		instance = new LocationManager(context);
	}

	public void setCityListener(CityChangeListener listener) {
		cityListener = listener;
	}

	public String getCity() {
		return city;
	}
	public String getAddress() {
		return address;
	}
	
	/**
	 * Returns 0 (boxed as Double) until the first valid fix arrives.
	 */
	public Double getLatitude() {
		return lastPoint != null ? lastPoint.getLatitude() : 0;
	}

	public Double getLongitude() {
		return lastPoint != null ? lastPoint.getLongitude() : 0;
	}

	/**
	 * Re-posts the cached point for subscribers that missed it; posts nothing and returns false
	 * before any fix.
	 */
	public boolean postLastLocation() {
		if(lastPoint!=null) {
			EventBus.getDefault().post(lastPoint);
		}
		return lastPoint != null;
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null location or any nonzero error code is dropped, leaving all cached values as they
		// were.
		if(location==null||location.getErrorCode()!=0)
			return;
		Double lat = location.getLatitude();
		Double lon = location.getLongitude();
		// This local shadows the field so the new city can be compared with the stored one below.
		String city = location.getCity();
		address = location.getAddress();
		lastPoint = GeoPoint.of(lat, lon);
		lastPoint.setCity(city);
		if (firstFix) {
			CardStore.getInstance().setLocation(MyApplication.appContext, lastPoint);
			firstFix = false;
		}
		Log.i("LocManager", "onReceiveLocation:" + lastPoint);
		EventBus.getDefault().post(lastPoint);
		// A null city never replaces the stored one, and the listener fires only on a real change,
		// such as none to a first name or one name to another, not on a repeat.
		if (city != null && !city.equals(this.city)) {
			this.city = city;
			if(cityListener!=null)
				cityListener.onCityChanged(city);
		}
	}
}
