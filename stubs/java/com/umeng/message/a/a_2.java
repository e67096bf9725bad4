/* Stand-in for the Umeng push SDK's message (the app names it by its shipped name a_2): extras map u and custom text n. */
package com.umeng.message.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public Map<String, String> u = new HashMap<String, String>();
    public String n;
}
