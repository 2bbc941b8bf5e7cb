// Stand-in for the download SDK's com.baidu.down task observer (outside code that no registry serves).
package com.baidu.down.request.taskmanager;

/**
 * Told of each step of the downloads of a {@link BinaryTaskMng} it was added to. Every step does
 * nothing unless a subclass takes it.
 */
public abstract class TaskObserver {
    protected void onDownloadStart(String url, long id, long size, String referer, String content,
            String mime, String userAgent, boolean useNovelProxy) {
    }

    protected void onDownloading(String url, long id, long progress, long size, long duration,
            String dest) {
    }

    protected void onDownloadPause(String url, long size, long id, long duration, String dest) {
    }

    protected void onDownloadCancel(String url, long size, long id, long duration, String dest) {
    }

    protected void onDownloadFail(String url, long size, long id, String dest, String info,
            int duration) {
    }

    protected void onDownloadSuccess(String url, long size, long id, long duration, String dest,
            long fileSize) {
    }

    protected void onDownloadWait(String url, long id) {
    }

    protected void onWriteFinish(String url, long id, long size, long duration) {
    }
}
