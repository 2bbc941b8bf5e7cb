package com.baidu.duer.dcs.api.config;

/**
 * dcs config
 */

public class DcsConfig {

    /**
     * default from, no need change
     */

    public static final String DEFAULT_FROM = "android_sdk_v3";

    /**
     * online asr
     */
    public static final int ASR_MODE_ONLINE = 1;

    /**
     * offline asr
     */
    public static final int ASR_MODE_OFFLINE = 2;

    /**
     * offline asr priority
     */

    public static final int ASR_MODE_OFFLINE_PRIORITY = 3;

}
