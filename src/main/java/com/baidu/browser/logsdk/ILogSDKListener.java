/*
 * Values the log SDK takes from its host; LogSender.upload puts getCuidEncode, getFrom and
 * getCFrom into every upload body as its cuid, from and cfrom fields.
 */
package com.baidu.browser.logsdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * 日志SDK向宿主获取公共参数和配置的回调, 由 BdLogSDK.init 传入
 */
public interface ILogSDKListener {
    boolean checkPhonePermission(Context context);

    String encryptBase64WithURLEncode(String input);

    JSONObject generateUserStaticStatistics();

    char getAppStatus();

    String getCFrom();

    String getChannelReserveParam();

    String getCity();

    String getConfigUrl();

    /**
     * Its result goes unchanged into the cuid field of each upload body.
     */
    String getCuidEncode();

    String getFrom();

    String getInstallType();

    String getNetworkInfo();

    String getPlatformCode();

    String getSeid();

    String getSessionId();

    String getUID();

    String getUploadUrl();

    String getZeusVersion();

    boolean isAccountLogin();

    boolean isVideoPluginInstalled();

    boolean isZeusBuiltin();

    boolean isZeusPatched();

    boolean onIsVUP();
}
