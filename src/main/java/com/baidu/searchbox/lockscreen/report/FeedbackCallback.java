/*
 * Handles responses to feedback posts by ignoring their content. When debug logging is on, it logs
 * the stack frame that invoked onFail or onSuccess.
 */
package com.baidu.searchbox.lockscreen.report;

import android.util.Log;

import com.baidu.searchbox.http.callback.StringResponseCallback;

public final class FeedbackCallback extends StringResponseCallback {

    @Override
    public void onFail(Exception e) {
        if (LockScreenReporter.DEBUG)
            Log.i(LockScreenReporter.TAG, TraceUtils.getCallerMethodName());
    }

    @Override
    public void onSuccess(String statusCode, int type) {
        if (LockScreenReporter.DEBUG)
            Log.i(LockScreenReporter.TAG, TraceUtils.getCallerMethodName());
    }

}
