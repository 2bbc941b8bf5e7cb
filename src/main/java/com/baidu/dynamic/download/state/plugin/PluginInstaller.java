package com.baidu.dynamic.download.state.plugin;

import android.content.Context;

import com.baidu.dynamic.download.state.installer.InstallManager;
import com.baidu.dynamic.download.state.type.PluginInstallType;

/**
 * Entry to the plugin installs: starts the install of a plugin package in front of the user or
 * silently, and carries the download progress that install listeners are told of.
 */
public final class PluginInstaller {
    private static PluginInstaller sInstance;

    private final Context mAppContext;

    /** The download progress of one plugin package of an install. */
    public static class DownloadProgress {
        public String packageName;
        public int currentBytes;
        public int totalBytes;
        public int speed;
    }

    private PluginInstaller(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PluginInstaller getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginInstaller(context);
        }
        return sInstance;
    }

    /**
     * Installs {@code packageName}, in front of the user when {@code front} is true, else silently;
     * {@code callback} gets the result.
     */
    public void install(String packageName, boolean front, ResultCallback callback) {
        PluginSettings settings = new PluginSettings();
        settings.installType = front ? PluginInstallType.FRONT_INSTALL_PLUGIN : PluginInstallType.SILENT_INSTALL_PLUGIN;
        InstallManager.getInstance(mAppContext).startInstall(packageName, settings, callback);
    }
}
