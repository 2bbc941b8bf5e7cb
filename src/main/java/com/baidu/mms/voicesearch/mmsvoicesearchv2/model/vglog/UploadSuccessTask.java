/*
 * Finishes a successful upload on the async loop by deleting the uploaded log files and then
 * clearing the uploader's uploading flag.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * 日志上传成功时的处理任务
 */
public class UploadSuccessTask extends NormalTask {
    /**
     * 所属的日志上传监听器
     */
    public final UploadLogResponseListener listener;

    public UploadSuccessTask(UploadLogResponseListener owner) {
        this.listener = owner;
    }

    @Override
    public boolean doTask() {
        // Deletion comes first, so the flag stays set while the files are removed.
        VgLogManager.runDeleteLogs(listener.uploader, listener.logFiles);
        // 日志上传过程复位
        VgLogManager.setUploading(listener.uploader, false);
        return true;
    }
}
