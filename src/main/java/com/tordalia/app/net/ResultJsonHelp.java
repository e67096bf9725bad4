/*
 * Unpacks a response text into a ResultJson, copying only the envelope keys that are present.
 */
package com.tordalia.app.net;

import org.json.JSONObject;

public class ResultJsonHelp {
	public static ResultJson unpackResult(String resultjson) {
		ResultJson rjson = new ResultJson();
		// Any parse error is printed and swallowed, so callers get a partly filled or default
		// ResultJson. jsonroot stays null when the text is not a JSON object.
		try {
			JSONObject obj = new JSONObject(resultjson);
			rjson.jsonroot = resultjson;
			if (obj.has("result")) rjson.result = obj.getInt("result");
			if (obj.has("resultNote")) rjson.resultNote = obj.getString("resultNote");
			// totalRecordNum is read as a string and then parsed, so a non-numeric value throws
			// and leaves pageNo, pages and detail unset.
			if (obj.has("totalRecordNum")) rjson.totalRecordNum = Integer.parseInt(obj.getString("totalRecordNum"));
			if (obj.has("pageNo")) rjson.pageNo = obj.getInt("pageNo");
			if (obj.has("pages")) rjson.pages = obj.getInt("pages");
			if (obj.has("detail")) rjson.detail = obj.getJSONObject("detail");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rjson;
	}
}
