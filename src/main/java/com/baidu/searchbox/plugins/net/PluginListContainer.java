/*
 * Holds a plugin download list together with its version number; the list starts null and is set
 * afterwards.
 */
package com.baidu.searchbox.plugins.net;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;

import java.util.List;

public class PluginListContainer {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public List<PluginDownloadInfo> mPluginList;
    public int version;

    public PluginListContainer(int version) {
        this.version = version;
        this.mPluginList = null;
    }

    public List<PluginDownloadInfo> getPluginList() {
        return this.mPluginList;
    }

    public void setPluginList(List<PluginDownloadInfo> pluginList) {
        this.mPluginList = pluginList;
    }

    /**
     * Entries' own strings are joined with no separator and null entries are skipped; version 3
     * with a null or empty list gives "version=3;[];".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("version=" + this.version + ";");
        sb.append("[");
        if (this.mPluginList != null) {
            for (PluginDownloadInfo info : this.mPluginList) {
                if (info != null) {
                    sb.append(info.toString());
                }
            }
        }
        sb.append("];");
        return sb.toString();
    }
}
