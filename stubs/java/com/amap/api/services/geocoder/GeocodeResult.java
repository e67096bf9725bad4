/* Stand-in for the AMap search SDK: forward-geocoding answer (the app never asks for one). */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
