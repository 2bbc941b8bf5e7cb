/*
 * A single callback carrying a code, a float progress and extra details.
 */
package com.baidu.searchbox.feed.template.interfaces;

public interface ProgressCallback {
    void onProgress(int code, float progress, int extra, String info, boolean flag);
}
