/*
 * Task queued by HttpClientManager.postBytesSuccess that, when run, delivers the downloaded body
 * bytes to the BytesCallback's onBytesSuccess; with no callback it only logs.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

public class BytesSuccessTask extends NormalTask {
    public final byte[] bytes;
    public final BytesCallback callback;
    public final HttpClientManager manager;


    public BytesSuccessTask(HttpClientManager manager, BytesCallback callback, byte[] bytes) {
        this.manager = manager;
        this.callback = callback;
        this.bytes = bytes;
    }

    @Override
    public boolean doTask() {
        // The bytes are dropped when no callback was given, but NormalTask.doTask still runs.
        if (callback == null) {
            AppLogger.v(HttpClientManager.getLogTag(), "下载成功－－callback为空");
            return super.doTask();
        }
        callback.onBytesSuccess(bytes);
        return super.doTask();
    }
}
