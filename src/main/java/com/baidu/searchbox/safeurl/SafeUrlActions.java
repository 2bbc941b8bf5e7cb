/*
 * The two actions taken on a link: opening it with a source tag, or downloading it.
 */
package com.baidu.searchbox.safeurl;

import android.content.Context;

public interface SafeUrlActions {

    /**
     * 打开目标链接
     */
    void openPage(Context context, String url, String source);

    /**
     * 下载目标链接
     */
    void startDownload(Context context, String url);

}
