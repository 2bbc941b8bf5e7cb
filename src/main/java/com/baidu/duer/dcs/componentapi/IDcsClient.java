/*
 * Client contract for sending requests, either a request body with an attachment or a plain text
 * query, then ending or cancelling them by a String id. It also starts and reports the connection,
 * registers connection, audio-exception and request-body-sent listeners, and frees resources
 * through release.
 */
package com.baidu.duer.dcs.componentapi;

import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.RequestAttachment;
import com.baidu.duer.dcs.api.wakeup.IDcsRequestBodyListener;
import com.baidu.duer.dcs.util.api.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.util.http.IHttpAgent;
import com.baidu.duer.dcs.util.message.DcsRequestBody;

public interface IDcsClient {

    /**
     * Returns a String, the same type endRequest and cancelRequest use to name a request.
     */
    String sendRequest(final DcsRequestBody dcsRequestBody, RequestAttachment requestAttachment,
                       final IResponseListener listener);

    /**
     * 发送文本请求
     *
     * @param query    文本
     * @param listener IResponseListener
     */
    void sendRequest(String query, IResponseListener listener);

    void endRequest(String requestId, IResponseListener listener);

    void cancelRequest(String requestId, IResponseListener listener);

    void startConnect();

    boolean isConnected();

    void addConnectStatusListener(IConnectionStatusListener listener);

    void removeConnectStatusListeners(IConnectionStatusListener listener);

    void addAudioExceptionListener(AudioExceptionListener listener);

    void removeAudioExceptionListener(AudioExceptionListener listener);

    void unregisterVoiceListener();

    void cancelVoiceRequest();

    IHttpAgent getHttpAgent();

    void release();

    /**
     * A setter rather than an add/remove pair, unlike the sent-listener methods below.
     */
    public void setDcsRequestBodyListener(IDcsRequestBodyListener dcsRequestBodyListener);

    void addRequestBodySentListener(IDcsRequestBodySentListener listener);

    void removeRequestBodySentListener(IDcsRequestBodySentListener listener);

    /**
     * Audio errors reach this listener as a message only, with no numeric code.
     */
    interface AudioExceptionListener {
        /**
         * 录音发生异常回调
         *
         * @param errorMsg 异常消息
         */
        void onAudioException(String errorMsg);
    }
}
