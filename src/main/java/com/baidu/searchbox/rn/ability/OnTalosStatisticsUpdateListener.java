/*
 * Receives status reports for bundle installs, launches and so loading; each report carries a
 * message, and the first two also carry success flags.
 */
package com.baidu.searchbox.rn.ability;

public interface OnTalosStatisticsUpdateListener {

    void onTalosBundleInstallStatusUpload(String bundleName, String soName, boolean status,
                                          boolean soStatus, String message);

    void onTalosLaunchStatusUpload(String bundleHost, String soName, String message,
                                   boolean status);

    void onTalosSoLoadStatusUpload(String message);
}
