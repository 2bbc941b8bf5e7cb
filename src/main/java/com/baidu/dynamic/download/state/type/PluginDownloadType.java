package com.baidu.dynamic.download.state.type;

/**
 * What a plugin install downloads: the full package, a patch, or a retry of a failed download.
 */
public enum PluginDownloadType {
    FULL_DOWNLOAD_PLUGIN,
    PATCH_DOWNLOAD_PLUGIN,
    RETRY_DOWNLOAD_PLUGIN
}
