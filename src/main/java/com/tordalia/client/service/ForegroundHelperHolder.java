/*
 * Holds the one shared helper, created when this class first loads.
 */
package com.tordalia.client.service;

class ForegroundHelperHolder {
    static final EclairForegroundHelper instance = new EclairForegroundHelper();
}
