/*
 * Binds a sailor download listener to the binary task manager. The constructor fetches the
 * manager, stores it in a static field and registers itself as an observer, and startDownload then
 * builds a FileMsg and hands it to the manager. The manager's callbacks come back through the
 * overridden methods, which pass a reduced set of arguments to the listener when one is set. The
 * static release and pauseAll act on whatever manager the most recent constructor call stored.
 */
package com.baidu.browser.sailor.platform;

import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorClient;
import com.baidu.down.request.taskmanager.BinaryTaskMng;
import com.baidu.down.request.taskmanager.FileMsg;
import com.baidu.down.request.taskmanager.TaskFacade;
import com.baidu.down.request.taskmanager.TaskObserver;

import java.util.HashMap;

/**
 * Forwards download task events to a sailor download listener.
 */
public class DownloadHelper extends TaskObserver {

    /**
     * Static and shared by every helper: each constructor overwrites it, and release sets it to
     * null, after which startDownload, pauseCurrent and pauseAll do nothing until another helper
     * is constructed.
     */
    public static BinaryTaskMng taskMng = null;
    /**
     * Message from the most recent startDownload, which pauseCurrent uses for its URL and id.
     */
    public FileMsg currentMsg = null;
    /**
     * Passed into every FileMsg this helper creates.
     */
    public HashMap extras = null;
    public BdSailorClient.IDownloadTaskListener listener = null;

    public DownloadHelper(final BdSailorClient.IDownloadTaskListener listener) {
        taskMng = TaskFacade.getInstance(BdSailor.getInstance().getAppContext()).getBinaryTaskMng();
        taskMng.addObserver(this);

        extras = new HashMap();
        this.listener = listener;
    }

    public static void release() {
        try {
            if (taskMng != null) {
                taskMng.release();
                taskMng = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pauseAll() {
        if (taskMng != null) {
            taskMng.pauseAllTask();
        }
    }

    public void startDownload(final String url, final String path, final String file) {
        if (taskMng != null) {
            // Replaces currentMsg, so pauseCurrent only reaches the latest download started
            // through this helper.
            currentMsg = new FileMsg(url, System.currentTimeMillis(), path, file, "", true, extras, 0, 0, null);
            currentMsg.mKeepNameAndPath = true;
            taskMng.startDownload(currentMsg);
        }
    }

    public void pauseCurrent() {
        // Does nothing before the first startDownload or when that message carries an empty URL.
        if (taskMng != null && currentMsg != null && !TextUtils.isEmpty(currentMsg.mUrl)) {
            taskMng.pauseDownload(currentMsg.mUrl, currentMsg.mId);
            // After pausing the current download by URL and id, every task in the manager is
            // paused as well.
            taskMng.pauseAllTask();
        }
    }

    @Override
    protected void onDownloadCancel(String url, long size, long id, long duration, String dest) {
        if (listener != null) {
            // The listener takes id before size here, the reverse of the order this callback
            // receives them.
            listener.onDownloadCancel(url, id, size, dest);
        }
    }

    @Override
    protected void onDownloadFail(String url, long size, long id, String dest, String info, int duriation) {
        if (listener != null) {
            listener.onDownloadFail(url, id, dest, info);
        }
    }

    @Override
    protected void onDownloadPause(String url, long size, long id, long duration, String dest) {
        if (listener != null) {
            listener.onDownloadPause(url, id, duration, dest);
        }
    }

    @Override
    protected void onDownloadStart(String url, long id, long size, String referer, String content,
            String mime, String userAgent, boolean useNovelProxy) {
        if (listener != null) {
            listener.onDownloadStart(url, size, content);
        }
    }

    @Override
    protected void onDownloadSuccess(String url, long size, long id, long duration, String dest,
            long fileSize) {
    }

    @Override
    protected void onDownloadWait(String url, long id) {
    }

    @Override
    protected void onDownloading(String url, long id, long progress, long size, long duration,
            String dest) {
        if (listener != null) {
            listener.onDownloading(url, progress, size);
        }
    }

    @Override
    protected void onWriteFinish(String url, long id, long size, long duration) {
        // The listener's success callback is driven from write finish, with an empty second
        // argument, since onDownloadSuccess itself forwards nothing.
        if (listener != null) {
            listener.onDownloadSuccess(url, "", size);
        }
    }

}
