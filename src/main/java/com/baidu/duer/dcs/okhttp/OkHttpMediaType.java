/*
 * Holds shared OkHttp media types for UTF-8 JSON and raw octet-stream bodies, parsed once when the
 * class loads.
 */
package com.baidu.duer.dcs.okhttp;

import com.baidu.titan.runtime.Interceptable;

import okhttp3.MediaType;

public class OkHttpMediaType {
    public static Interceptable $ic;
    public final static MediaType MEDIA_JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public final static MediaType MEDIA_STREAM_TYPE = MediaType.parse("application/octet-stream");
}
