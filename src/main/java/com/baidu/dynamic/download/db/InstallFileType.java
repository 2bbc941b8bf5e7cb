package com.baidu.dynamic.download.db;

/**
 * The kinds of file the dynamic download module fetches and installs.
 */
public enum InstallFileType {
    APS_PLUGIN,
    RN_BUNDLE,
    HOTFIX_PATCH
}
