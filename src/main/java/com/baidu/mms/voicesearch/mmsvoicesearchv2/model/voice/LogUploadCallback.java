package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

/**
 * Upload callback for the voice package; results and requests are passed as plain strings.
 */
public interface LogUploadCallback {
    void onSuccess(String strResponse);

    void onFailure(String strRequest);

    void onStart();

    void onFinish();
}
