package com.baidu.searchbox.lib;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.titan.runtime.Interceptable;

/**
 * Manage downloads list.
 *
 */
public final class DownloadManager {
    public static Interceptable $ic;

    private DownloadManager(){
    }

    /**
     * start download.
     *
     * @param context context
     * @param url     download url
     */
    public static void startDownload(Context context, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(25360, null, context, url) != null) {
            return;
        }

        startDownload(context, url, null, null, null, null, -1);
    }

    /**
     * start download.
     *
     * @param context     context
     * @param url         download url
     * @param userAgent   agent
     * @param contentDisp disp
     * @param mimetype    type
     * @param referer     referer
     * @param size        file size
     */
    public static void startDownload(Context context, String url,
                                     String userAgent, String contentDisp, String mimetype, String referer,
                                     long size) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(25361, null,
                new Object[]{context, url, userAgent, contentDisp, mimetype, referer, size}) != null) {
            return;
        }

        if (context != null && !TextUtils.isEmpty(url)) {
            SearchBoxDownloadManager.getInstance(context.getApplicationContext()).doDownload(url, userAgent, contentDisp,
                    mimetype, referer, size);
        }
    }

}
