/*
 * Base type for a downloader that takes its settings as a string map keyed by the KEY_ constants
 * and reports progress through IDownloadListener. The base startDownload ignores both arguments
 * and returns false unless the static interceptor supplies a boolean. Without an override or an
 * interceptor result, no download starts and the listener is never called.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public abstract class CyberPlayerDownloader {
    public static Interceptable $ic;
    public final static String KEY_URL = "url";
    public final static String KEY_FILE = "file";
    public final static String KEY_USERAGENT = "useragent";
    public final static String KEY_FOLDER = "folder";

    /**
     * Returns whether the download started; a false result here means no callbacks should be
     * expected.
     */
    public boolean startDownload(HashMap<String, String> downloadParams, IDownloadListener downloadCb) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(15908, this, downloadParams, downloadCb);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    /**
     * Every callback names the url it concerns, so one listener can tell apart several downloads
     * sharing it.
     */
    public static interface IDownloadListener {
        public void onDownloadStart(String url, long length);

        public void onDownloading(String url, long segmentEnd, long length);

        public void onDownloadSuccess(String url, long length);

        public void onDownloadFail(String url, long segmentEnd, String errorMessage);

        public void onDownloadPause(String url, long segmentEnd, long length);
    }
}
