/*
 * Maps a command type string to a target: "1" gives DNS, "2" ping, and "3" HTTP or HTTPS by URL
 * scheme; any other type gives null. The new target then parses its own fields from the JSON, and
 * a JSONException raised there propagates to the caller.
 */
package com.baidu.nettest.android.data.targetinfo;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class TargetInfoFactory {

	private TargetInfoFactory() {
	}

	public static TargetInfo createTargetInfo(Context context, String type, JSONObject targetJson) throws JSONException {
		TargetInfo tar = null;
		if ("1".equals(type)) {
			tar = new DnsTargetInfo();
		} else if ("2".equals(type)) {
			tar = new PingTargetInfo();
		} else if ("3".equals(type)) {
			String url = targetJson.optString("url");
			if(isHttpRequest(url)){
				tar = new HttpTargetInfo();
			}else{
				tar = new HttpsTargetInfo();
			}
		}
		
		if(tar != null){
			tar.parseTargetInfo(context, targetJson);
		}
		
		return tar;
	}
	
	private static boolean isHttpRequest(String url){
		String protocol = url.trim();
		protocol = protocol.substring(0, protocol.indexOf(":"));
		return !"https".equals(protocol);
	}
	
}
