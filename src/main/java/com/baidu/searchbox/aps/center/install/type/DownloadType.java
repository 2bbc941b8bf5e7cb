/*
 * Marks how a plugin is being downloaded: as a full package, as a differential patch, or as a
 * retry.
 */
package com.baidu.searchbox.aps.center.install.type;

import com.baidu.titan.runtime.Interceptable;

public enum DownloadType {
    /**
     * 全量下载
     */
    FULL_DOWNLOAD_PLUGIN,
    /**
     * 差分下载
     */
    PATCH_DOWNLOAD_PLUGIN,
    /**
     * 重试下载
     */
    RETRY_DOWNLOAD_PLUGIN;

    public static Interceptable $ic;
}
