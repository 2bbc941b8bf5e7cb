package com.baidu.browser.logsdk.upload;

/**
 * 上传地址和上传状态
 */
public class UploadConfig {
    private String uploadUrl;
    private int uploading = 0;

    public void setUploadUrl(String url) {
        uploadUrl = url;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    /**
     * Counts uploads in flight: false when one starts, true when it ends.
     */
    public synchronized void setIdle(boolean idle) {
        uploading = idle ? Math.max(0, uploading - 1) : uploading + 1;
    }

    public synchronized boolean isIdle() {
        return uploading == 0;
    }
}
