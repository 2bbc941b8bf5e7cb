package com.baidu.mms.voicesearch.invoke;

/**
 * 通过VoiceSearchInvoker调起语音搜索的一方收到结果的回调
 */
public interface IVoiceSearchInvokerCallback {
    /**
     * @param statusCode 0 表示成功
     * @param result     结果参数
     */
    void onResult(int statusCode, String result);
}
