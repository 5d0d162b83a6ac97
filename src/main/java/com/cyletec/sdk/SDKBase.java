/*
 * Base for SDK adapters: init stores the activity for subclasses, which handle string messages and
 * release resources in onDestroy.
 */
package com.cyletec.sdk;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SDKBase {

	protected Activity curActivity;

	public void init(Activity activity, String sdkName, HashMap<String, Object> configInfo) {
		curActivity = activity;
	}

	public abstract String handlerMessage(String msg) throws JSONException;

	public abstract void onDestroy();

	public String generateParam(int cmd, String param) {
		// For example, generateParam(2004, "false") gives {"cmd":2004,"param":"false"};
		// JSONObject.quote escapes the param, so a JSON param is nested as a string.
		return "{\"cmd\":" + cmd + ",\"param\":" + JSONObject.quote(param) + "}";
	}
}
