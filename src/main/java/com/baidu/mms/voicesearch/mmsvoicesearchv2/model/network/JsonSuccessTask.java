/*
 * Task queued by HttpClientManager.postJsonSuccess that, when run, delivers the parsed JsonObject
 * to the JsonCallback's onJsonSuccess; with no callback it only logs.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.google.gson.JsonObject;

public class JsonSuccessTask extends NormalTask {
    public final JsonObject json;
    public final JsonCallback callback;
    public final HttpClientManager manager;


    public JsonSuccessTask(HttpClientManager manager, JsonCallback callback, JsonObject json) {
        this.manager = manager;
        this.callback = callback;
        this.json = json;
    }

    @Override
    public boolean doTask() {
        if (callback == null) {
            AppLogger.v(HttpClientManager.getLogTag(), "请求成功－－callback为空");
            return super.doTask();
        }
        // json is null when the response body was empty.
        callback.onJsonSuccess(json);
        return super.doTask();
    }
}
