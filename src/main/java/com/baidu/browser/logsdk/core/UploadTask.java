/*
 * Wraps one upload item posted by LogManager.postUploadTask with code 4, and on the worker thread
 * hands it to the sender's upload method.
 */
package com.baidu.browser.logsdk.core;

import com.baidu.browser.logsdk.store.UploadItem;

public class UploadTask implements Runnable {
    public final LogManager manager;
    public final UploadItem upload;

    public UploadTask(LogManager manager, UploadItem upload) {
        this.manager = manager;
        this.upload = upload;
    }

    @Override
    public void run() {
        manager.getSender().upload(upload);
    }
}
