// Stand-in for the megapp plugin host's install callback, which the host calls when it has installed a plugin APK.
package com.baidu.megapp.install;

/**
 * Stand-in for the megapp plugin host's install callback (outside code): told how installing one
 * plugin APK ended.
 */
public interface IInstallCallBack {
    void onPacakgeInstalled(String packageName);

    void onPackageInstallFail(String packageName, String failReason, String detail);
}
