/*
 * Callback that receives a resolved download URL, a result code and optional error details.
 */
package com.baidu.searchbox.video.download;

import com.baidu.searchbox.video.download.GmvReporter.DownloadErrorInfo;

public interface DownloadUrlListener {

    void onResult(String url, int code, DownloadErrorInfo errorInfo);
}
