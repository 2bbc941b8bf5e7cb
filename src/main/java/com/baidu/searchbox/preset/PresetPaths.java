/*
 * Supplies the fixed file names and external-storage locations used for the preset package. Each
 * path is rebuilt from Environment.getExternalStorageDirectory() on every call and is logged only
 * when DEBUG is on.
 */
package com.baidu.searchbox.preset;

import android.os.Environment;
import android.util.Log;

import com.baidu.searchbox.AppConfig;

/**
 * 文件路径相关功能类
 **/
public final class PresetPaths {

    public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG & true;

    /**
     * 预置包备份文件名
     */
    public static String getBackupPackageName() {
        return "presetpackage.back";
    }

    public static String getPresetPackageName() {
        return "presetpackage";
    }

    /**
     * 预置包保存路径
     *
     * @return 外部存储目录 + /baidu/searchbox/preset
     */
    public static String getPresetPackagePath() {
        String presetPackagePath = Environment.getExternalStorageDirectory()
                .getPath() + "/baidu/searchbox/preset";
        if (DEBUG) {
            Log.d("preset", "presetPackagePath: " + presetPackagePath);
        }
        return presetPackagePath;
    }

    public static String getPresetDirPath() {
        // One level below getPresetPackagePath(), in a subdirectory named "preset4.2", which is
        // the same string PresetDownloadCanceller uses as a preference key.
        String presetDirPath = Environment.getExternalStorageDirectory()
                .getPath() + "/baidu/searchbox/preset/preset4.2";
        if (DEBUG) {
            Log.d("preset", "presetDirPath: " + presetDirPath);
        }
        return presetDirPath;
    }

}
