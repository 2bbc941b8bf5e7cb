package com.baidu.appsearch.wrapper;

/**
 * Receives a count (or a yes/no as 1/0) that the app search queries answer.
 */
public interface OnDownloadInfoListener {
    void onResult(int count);
}
