/* Stand-in for the AMap search SDK: walking route answer (the app never asks for one). */
package com.amap.api.services.route;

public class WalkRouteResult {
}
