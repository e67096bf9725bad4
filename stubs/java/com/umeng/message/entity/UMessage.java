/* Stand-in for the Umeng push SDK's message: its extras map and its custom text. */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public Map<String, String> extra = new HashMap<String, String>();
    public String custom;
}
