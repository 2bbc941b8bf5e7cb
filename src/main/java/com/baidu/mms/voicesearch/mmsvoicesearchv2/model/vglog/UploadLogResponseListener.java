/*
 * Turns the result of one log upload into a follow-up task on the dispatcher's async working loop,
 * so the uploader's state is changed there rather than inside the network callback. A success
 * queues UploadSuccessTask, which deletes logFiles and then clears the uploading flag. A request
 * failure queues UploadFailureTask and an error response queues UploadResponseErrorTask, and both
 * of those only clear the flag. Each task reads uploader and logFiles back from this listener.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 日志上传请求后的监听器
 */
public class UploadLogResponseListener extends LogUploadCallback {
    /**
     * uploader对象
     */
    public final VgLogManager uploader;

    /**
     * 上传成功后交给 uploader 处理的日志集合
     */
    public final List logFiles;

    /**
     * 构造函数
     *
     * @param uploader  uploader对象
     * @param logIds    传给父类的日志集合
     * @param logFiles  上传成功后交给 uploader 处理的日志集合
     */
    public UploadLogResponseListener(VgLogManager uploader, List logIds, List logFiles) {
        // logIds goes to the parent LogUploadCallback, while logFiles is kept here and is used
        // only by UploadSuccessTask for deletion.
        super(logIds);
        this.uploader = uploader;
        this.logFiles = logFiles;
    }

    @Override
    public void onStart() {
        AppLogger.v(VgLogManager.getTag(), "before upload");
    }

    /**
     * 日志上报成功回调
     *
     * @param jsonResponse 服务端返回
     */
    @Override
    public void onJsonSuccess(JsonObject jsonResponse) {
        AppLogger.v(VgLogManager.getTag(), "UploadLogResponseListener finish");

        // 日志上报成功
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new UploadSuccessTask(this));
    }

    @Override
    public void onRequestFailure(Request request, Exception e) {
        AppLogger.v(VgLogManager.getTag(), "UploadLogResponseListener onErrorResponse : " + e);

        // 日志上报失败回调
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new UploadFailureTask(this));
    }

    /**
     * 日志上报失败回调
     *
     * @param errorResponse 服务端返回的错误数据
     */
    @Override
    public void onResponseFailure(Response errorResponse, int responseCode, Exception e) {
        AppLogger.v(VgLogManager.getTag(), "UploadLogResponseListener onErrorResponse : " + e);

        // 日志上传失败回调
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(new UploadResponseErrorTask(this));
    }
}
