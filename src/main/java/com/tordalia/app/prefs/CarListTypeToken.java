/*
 * Gson type token capturing ArrayList<CarInfo>, so a JSON array parses into car objects; it also
 * keeps the given PreferenceHelper.
 */
package com.tordalia.app.prefs;

import com.tordalia.app.bean.CarInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CarListTypeToken extends TypeToken<ArrayList<CarInfo>> {
    final PreferenceHelper owner;

    CarListTypeToken(PreferenceHelper jsondata) {
        super();
        owner = jsondata;
    }
}
