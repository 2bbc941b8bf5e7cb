/*
 * Runs when an upload request fails before any response arrives. It only clears the uploader's
 * uploading flag, so the log files are not deleted, and it returns true.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * 日志上传失败时的处理任务
 */
public class UploadFailureTask extends NormalTask {
    /**
     * 所属的日志上传监听器
     */
    public final UploadLogResponseListener listener;

    public UploadFailureTask(UploadLogResponseListener owner) {
        this.listener = owner;
    }

    @Override
    public boolean doTask() {
        // 日志上传过程复位
        VgLogManager.setUploading(listener.uploader, false);
        return true;
    }
}
