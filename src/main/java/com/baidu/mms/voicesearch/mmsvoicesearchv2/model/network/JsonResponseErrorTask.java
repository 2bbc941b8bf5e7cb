/*
 * Task queued by HttpClientManager.postJsonResponseFailure that, when run, passes the response,
 * its HTTP status code and the exception to the JsonCallback's onResponseFailure; a null callback
 * is only logged.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

import okhttp3.Response;

public class JsonResponseErrorTask extends NormalTask {
    public final Exception error;
    public final Response response;
    public final JsonCallback callback;
    public final HttpClientManager manager;

    public JsonResponseErrorTask(HttpClientManager manager, JsonCallback callback, Response response, Exception error)
    {
        this.manager = manager;
        this.callback = callback;
        this.response = response;
        this.error = error;
    }

    @Override
    public boolean doTask() {
        if (callback == null) {
            AppLogger.v(HttpClientManager.getLogTag(), "请求异常－－callback为空");
            return super.doTask();
        }
        // The status code is read from the response when the task runs.
        callback.onResponseFailure(response, response.code(), error);
        return super.doTask();
    }
}
