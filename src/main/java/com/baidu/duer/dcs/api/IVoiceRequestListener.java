/*
 * Callback with a single success notice, passed to endVoiceRequest and cancelVoiceRequest.
 */
package com.baidu.duer.dcs.api;

public interface IVoiceRequestListener {
    void onSucceed();
}
