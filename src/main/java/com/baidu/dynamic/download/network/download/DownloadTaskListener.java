/*
 * Gives every DownloadCallback method an empty body, so a subclass overrides only the events it
 * needs. It also keeps the DownloadTask it was created for.
 */
package com.baidu.dynamic.download.network.download;

import java.io.File;

/**
 *  空实现的下载回调
 */
public class DownloadTaskListener implements DownloadCallback {

    @Override
    public void onDownloadFailed(String url, String failMsg) {
    }


    @Override
    public void onDownloadProgress(String name, int bytes, int total, int progress) {

    }


    @Override
    public void onPause(String name, int bytes, int total, int progress) {

    }

    @Override
    public void onDownloadSuccess(String name, File file, int bytes, int total, int progress) {

    }

    /** 下载取消了 */
    @Override
    public void onCancel(String downloadUrl) {
    }

    @Override
    public void onDownloadStart(String downloadUrl) {
    }

    /**
     * Fixed at construction, so subclasses can reach the task they report on.
     */
    public final DownloadTask task;

    public DownloadTaskListener(DownloadTask task) {
        this.task = task;
    }
}
