package com.baidu.searchbox.aps.center.install.download;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps, for each plugin being downloaded, where its file goes and how it is fetched, so that the
 * install step finds the file once the download ends. The records outlive the process.
 */
public final class PluginInstallInfoManager {
    private static final String PREFS = "aps_plugin_install_info";

    private static PluginInstallInfoManager sInstance;

    private final Context mContext;

    /**
     * One plugin's download: the file path, the mode (1 full APK, 2 patch against the installed
     * APK) and the download status (1 running, 2 done, 3 failed).
     */
    public static class PluginInstallInfo {
        public String packageName;
        public String apkPath;
        public int mode = 1;
        public int downloadStatus = 1;

        public PluginInstallInfo(String packageName) {
            this.packageName = packageName;
        }
    }

    private PluginInstallInfoManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PluginInstallInfoManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginInstallInfoManager(context);
        }
        return sInstance;
    }

    /** The saved record of the package, or null. */
    public synchronized PluginInstallInfo getInstallInfo(String packageName) {
        String saved = prefs().getString(packageName, null);
        if (saved == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(saved);
            PluginInstallInfo info = new PluginInstallInfo(packageName);
            info.apkPath = json.optString("apkPath", null);
            info.mode = json.optInt("mode", 1);
            info.downloadStatus = json.optInt("downloadStatus", 1);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    public synchronized void saveInstallInfo(String packageName, PluginInstallInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("apkPath", info.apkPath);
            json.put("mode", info.mode);
            json.put("downloadStatus", info.downloadStatus);
        } catch (JSONException e) {
            return;
        }
        prefs().edit().putString(packageName, json.toString()).apply();
    }

    public synchronized void removeInfo(PluginInstallInfo info) {
        prefs().edit().remove(info.packageName).apply();
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
