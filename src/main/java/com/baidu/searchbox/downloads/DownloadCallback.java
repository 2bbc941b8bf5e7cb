/*
 * Single-method callback interface whose onFinished takes no arguments and returns nothing.
 */
package com.baidu.searchbox.downloads;

public interface DownloadCallback {
    void onFinished();
}
