/*
 * Runs when the server answers an upload with an error. Like the request-failure task, it only
 * clears the uploader's uploading flag and leaves the log files in place, and doTask always
 * returns true.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * 日志上传返回错误响应时的处理任务
 */
public class UploadResponseErrorTask extends NormalTask {
    /**
     * 所属的日志上传监听器
     */
    public final UploadLogResponseListener listener;

    /**
     * 构造函数
     *
     * @param listener 所属的日志上传监听器
     */
    public UploadResponseErrorTask(UploadLogResponseListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public boolean doTask() {
        //  日志上传过程复位
        VgLogManager.setUploading(this.listener.uploader, false);
        return true;
    }
}
