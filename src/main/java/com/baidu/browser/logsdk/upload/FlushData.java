/*
 * Pairs an upload batch with whether its upload succeeded; both fields are fixed when the object
 * is built.
 */
package com.baidu.browser.logsdk.upload;

import com.baidu.browser.logsdk.store.UploadItem;

/**
 * 一次上传的结果, 交给 LogStore.process 处理
 */
public class FlushData {
    public final UploadItem item;
    public final boolean success;

    public FlushData(UploadItem item, boolean success) {
        this.item = item;
        this.success = success;
    }
}
