package com.baidu.searchbox.ugc.ui;

import android.text.TextUtils;

import java.io.File;

/**
 * One local file that UploadManager sends to the storage server. Once sent, getUrl is the address
 * the server keeps it under.
 */
public abstract class UploadTask {
    /** The storage server could not be reached. */
    public static final int ERROR_SERVER_UNREACHABLE = -5;

    public final String path;
    public int width;
    public int height;
    public String url;
    public volatile boolean cancelled;

    public UploadTask(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    /** A task can run only when its file is there. */
    public boolean isFileValid() {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * Sends the file and returns 0 with url set, or an error code. The storage server's address is
     * not in this build, so every upload answers as if the server were unreachable.
     */
    public int upload(int sourceType) {
        url = null;
        return ERROR_SERVER_UNREACHABLE;
    }

    /** Called on the upload thread after upload returned; the result is 0 or an error code. */
    public void onUploaded(int result) {
    }
}
