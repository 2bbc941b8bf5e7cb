/*
 * Holds request settings as mutable static fields shared across the process; language starts as an
 * empty string, expireTime as zero and the rest as null.
 */
package com.baidu.mms.voicesearch.voice.requests;

/**
 * 请求配置参数
 */
public class RequestConfig {
    public static String token = null;
    public static String language = "";
    public static String voiceUrl = null;
    public static String appKey = null;
    public static String appSecret = null;
    public static long expireTime = 0L;
    public static String deviceId = null;
    public static String userId = null;
    public static String requestType = null;
}
