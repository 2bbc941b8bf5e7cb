/*
 * The reporting hooks the framework calls on the host around plugin download, install, invoke and
 * uninstall. CallbackController builds the implementation named in the manifest meta-data, or uses
 * HostStatisticCallback when none is named or it cannot be built.
 */
package com.baidu.searchbox.aps.base.callback;

import android.content.Context;

/**
 * Host-side reporting of plugin download, install, invoke and uninstall events. Each method
 * returns false when the host does not handle the report.
 */
public interface StatisticCallback {
    boolean addCheckDownloadApkStatisticInHost(Context context, int result, String packageName, long version, String note, long errorCode);

    boolean addDownloadStartStatisticInHost(Context context, int result, String packageName, long version);

    boolean addDownloadStatisticInHost(Context context, int result, String packageName, long version, String note);

    /**
     * This is the only hook here that takes no Context, so an implementation that needs one must
     * get it elsewhere.
     */
    boolean addInstallPluginSpeedStatisticInHost(String eventId, String slogId, String packageName, long version, boolean success, boolean isPlugin);

    boolean addInstallStatisticInHost(Context context, int result, String packageName, String note, long version);

    boolean addInvokePluginSpeedStatisticInHost(Context context, long invokeTime, String packageName, String className, String methodName, boolean isInited, int errorCode, long version);

    boolean addInvokePluginStatisticInHost(Context context, int result, String packageName, String className, String methodName, int errorCode, Object[] args, boolean isDebug, long version);

    boolean addUninstallStatisticInHost(Context context, int result, String packageName, long version);
}
