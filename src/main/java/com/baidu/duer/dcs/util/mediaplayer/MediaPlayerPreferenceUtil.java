/*
 * Stores and reads media player settings through the inherited preference helpers, with the store
 * name always fixed to baidu_media_config.
 */
package com.baidu.duer.dcs.util.mediaplayer;

import android.content.Context;

import com.baidu.duer.dcs.util.util.PreferenceUtil;

public class MediaPlayerPreferenceUtil extends PreferenceUtil{

	public static final String BAIDU_MEDIA_CONFIG = "baidu_media_config";

	public static void put(Context context, String key, Object value){
		put(context, BAIDU_MEDIA_CONFIG, key, value);
	}

	public static Object get(Context context, String key, Object defalutValue) {
		return get(context, BAIDU_MEDIA_CONFIG, key, defalutValue);
	}
}
