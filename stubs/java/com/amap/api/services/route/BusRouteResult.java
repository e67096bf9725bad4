/* Stand-in for the AMap search SDK: bus route answer (the app never asks for one). */
package com.amap.api.services.route;

public class BusRouteResult {
}
