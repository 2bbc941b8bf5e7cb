/*
 * Voice interaction control: a request is begun, then ended or cancelled with a callback, and
 * dialog state changes reach listeners added here.
 */
package com.baidu.duer.dcs.api;

public interface IVoiceRequest {

    /**
     * 开始请求
     */
    void beginVoiceRequest(boolean needEnd);

    /**
     * 结束请求， 成功时调用onSucceed()
     */
    void endVoiceRequest(IVoiceRequestListener callBack);

    /**
     * 取消请求
     */
    void cancelVoiceRequest(IVoiceRequestListener callBack);

    void addDialogStateListener(IDialogStateListener listener);

    void removeDialogStateListener(IDialogStateListener listener);
}
