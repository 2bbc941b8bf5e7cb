package com.baidu.searchbox.aps.base;

/**
 * One record of the plugin table: a plugin package in one of its states (type 1 installed,
 * 2 downloaded, 3 update offered by the server).
 */
public class Plugin {
    private final String packageName;
    public String name;
    public String description;
    public long updateVersion = -1;
    public String iconUrl;
    public String downloadUrl;
    public boolean removable;
    public boolean visible;
    public long version = -1;
    public String signature;
    public String installTip;
    public String behavior;
    public int type;
    public boolean accessable;
    public boolean enable = true;
    public String invokeMethods;
    public String dependence;
    public int maxCache;
    public String fullApkMd5;
    public String patchUrl;
    public String patchMd5;
    public String apkSize;
    public boolean realtimeUpload;
    public boolean broken;
    public boolean needRemove;
    public String cmdList;

    public Plugin(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
