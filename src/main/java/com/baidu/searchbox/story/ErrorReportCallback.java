/*
 * Receives the result of an error report request and only logs its success flag, and only when the
 * owner's DEBUG flag is on.
 */
package com.baidu.searchbox.story;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;

import java.util.List;

public class ErrorReportCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public final ReaderManagerCallbackImpl owner;

    public ErrorReportCallback(ReaderManagerCallbackImpl owner) {
        this.owner = owner;
    }

    @Override
    public void handleResponse(int resultCode, List list, Object response) {
        // The response must be a Boolean, or the cast fails; in debug builds it must also be
        // non-null, since reportSendResult calls toString on it.
        reportSendResult(resultCode, list, (Boolean) response);
    }

    public void reportSendResult(int resultCode, List<ParamPair<String>> list, Boolean bool) {
        if (!ReaderManagerCallbackImpl.DEBUG) {
            return;
        }
        Log.d("ReaderManagerCallbackImpl", "SendErrorReport: success=" + bool.toString());
    }
}
