/*
 * Callback with a success path carrying a message string and an error path carrying an exception.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

public interface StringCallback {
    void onSuccess(String successMsg);
    void onError(Exception exception);
}
