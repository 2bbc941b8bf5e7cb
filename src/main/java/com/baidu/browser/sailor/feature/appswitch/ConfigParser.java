/*
 * Turns one JSON object from the stored app-switch config into a ConfigItem, mapping keys such as
 * "package" and "auto_call" onto the item's fields.
 */
package com.baidu.browser.sailor.feature.appswitch;

import com.baidu.browser.core.util.BdLog;

import org.json.JSONObject;

public final class ConfigParser {

	public static ConfigItem parse(JSONObject jsonObject) {
		ConfigItem configItem = new ConfigItem();
	    // A missing key gives an empty string; if any read throws, the error is logged and the
	    // item is returned with the remaining fields null, so parse never returns null.
	    try {
	    	configItem.name = jsonObject.has("name") ? jsonObject.getString("name") : "";
	    	configItem.packageName = jsonObject.has("package") ? jsonObject.getString("package") : "";
	    	configItem.autoCall = jsonObject.has("auto_call") ? jsonObject.getString("auto_call") : "";
	    	configItem.priority = jsonObject.has("priority") ? jsonObject.getString("priority") : "";
	    	configItem.black = jsonObject.has("black") ? jsonObject.getString("black") : "";
	    	configItem.logo = jsonObject.has("logo") ? jsonObject.getString("logo") : "";
	    	configItem.link = jsonObject.has("link") ? jsonObject.getString("link") : "";
	    	configItem.ver = jsonObject.has("ver") ? jsonObject.getString("ver") : "";
	    	configItem.desc = jsonObject.has("desc") ? jsonObject.getString("desc") : "";
	    } catch (Exception e) {
	        BdLog.e(e.toString());
	    }
	    return configItem;
	}
}
