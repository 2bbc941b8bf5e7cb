/*
 * Holds one upload batch unchanged after construction: an id, the batch text and how many log
 * entries it covers.
 */
package com.baidu.browser.logsdk.store;

/**
 * 一批待上传的日志: 某种日志文件中前 count 条
 */
public class UploadItem {
    public final String id;
    public final String content;
    public final int count;

    public UploadItem(String id, String content, int count) {
        this.id = id;
        this.content = content;
        this.count = count;
    }
}
