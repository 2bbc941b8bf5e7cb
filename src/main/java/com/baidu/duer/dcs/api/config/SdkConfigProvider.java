package com.baidu.duer.dcs.api.config;

import com.baidu.duer.dcs.util.HttpProxy;

/**
 * 提供配置信息
 *
 * @see DcsConfig
 */
public interface SdkConfigProvider {
    /**
     * 获取pid
     */
    int pid();

    /**
     * 获取client_id
     */
    String clientId();

    /**
     * 获取http proxy信息, 可选
     */
    HttpProxy httpProxy();

    /**
     * 获取asr appkey
     */
    String getAsrAppKey();

    /**
     * 获取asr url
     */
    String getAsrUrl();

    /**
     * 获取event url
     */
    String getEventUrl();

    /**
     * 如果要屏蔽信息流，请实现此方法，提供客户的feedId
     * 如果不屏蔽信息流，请不要实现此方法
     */
    String getFeedId();

    /**
     * 是应用否启用长语音模式
     */
    boolean isLongAudioRequest();
}
