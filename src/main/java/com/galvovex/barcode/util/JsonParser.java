/*
 * Declares a callback that turns one JSON object into a typed value.
 */
package com.galvovex.barcode.util;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser<T> {
	T parse(JSONObject jsonData) throws JSONException;
}
