/*
 * Default endpoint addresses held as public static fields that other code can reassign.
 */
package com.baidu.mms.voicesearch.voice.utils;

/**
 * 提供默认URL
 */
public class VoiceUrls {

    public static String syncUrl = "https://voice.example/openapi/ressync/ressyncv1/voice?token=YOUR_TOKEN";
    public static String suggestUrl = "https://voice.example/api/sug";

}
