package com.baidu.browser.sailor.webkit.loader;

/**
 * Told how loading the web kernel went: the Zeus kernel's install and load, or the system
 * kernel's load when Zeus is not there.
 */
public interface IWebkitLoaderListener {
    void onInstallZeusSDKFailed(byte type, String reason);

    void onInstallZeusSDKSuccess(byte type);

    void onLoadSysSDKFailed();

    void onLoadSysSDKSuccess();

    void onLoadZeusSDKFailed();

    void onLoadZeusSDKSuccess();
}
