/*
 * Task queued by HttpClientManager.postJsonRequestFailure that, when run, gives the failed request
 * and its exception to the JsonCallback's onRequestFailure; a null callback is only logged.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

import okhttp3.Request;

public class JsonRequestErrorTask extends NormalTask {
    public final Exception error;
    public final Request request;
    public final JsonCallback callback;
    public final HttpClientManager manager;

    public JsonRequestErrorTask(HttpClientManager manager, JsonCallback callback, Request request, Exception error)
    {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
        this.error = error;
    }

    @Override
    public boolean doTask() {
        // Both branches end in NormalTask.doTask, so the task finishes the same way with or
        // without a callback.
        if (callback == null) {
            AppLogger.v(HttpClientManager.getLogTag(), "请求失败－－callback为空");
            return super.doTask();
        }
        callback.onRequestFailure(request, error);
        return super.doTask();
    }
}
