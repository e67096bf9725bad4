/*
 * Common response envelope fields; result stays Integer.MIN_VALUE when the response lacks it.
 */
package com.tordalia.app.net;

import org.json.JSONObject;

public class ResultJson {
	public String jsonroot;
	public int result = Integer.MIN_VALUE;
	public String resultNote = "";
	public int totalRecordNum;
	public int pageNo;
	public int pages;
	public JSONObject detail;
}
