package com.baidu.browser.logsdk;

/**
 * 宿主提供的上传通道; 未提供时 SDK 自行以 HTTP POST 上传
 */
public interface ILogUploader {
    /**
     * Sends one batch synchronously on the SDK worker thread.
     *
     * @return true when the server accepted the batch
     */
    boolean upload(String url, String content);
}
