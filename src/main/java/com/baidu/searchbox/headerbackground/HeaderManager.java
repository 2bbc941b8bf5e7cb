package com.baidu.searchbox.headerbackground;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
public class HeaderManager {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * commit writes synchronously, so the mode is off before any files are deleted.
     */
    private static void resetSelfMode(Context context) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = preference.edit();
        ed.putBoolean("KEY_SELF_MODE", false);
        ed.commit();
    }

    /** 删除自定义的图片 */
    private static void deleteSelfHeaderFiles(Context context) {
        String[] fileNames = context.getFilesDir().list();
        for (String name : fileNames) {
            // Only files with this prefix are removed; other files in the app's files directory
            // stay.
            if (name.startsWith("SELF_HEADER_")) {
                context.deleteFile(name);
            }
        }
    }

    /** 删除下载的头图 json 数据 */
    private static void deleteHeaderJsonFiles(Context context) {
        String[] fileNames = context.getFilesDir().list();
        for (String name : fileNames) {
            if (name.startsWith("HEADER-JSON-")) {
                context.deleteFile(name);
            }
        }
        // 删除已下载列表的记录
        SharedPreferences prefer =
                context.getSharedPreferences("HEADER_PREFERENCE", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefer.edit();
        // Putting null for a key removes it, so the download record is cleared too.
        ed.putString("all_download_versions", null);
        ed.commit();
    }

    /**
     * 删除以前的所有头图数据，
     * 包括：自定义模式设置，自定义的图片，json 数据
     */
    public static void deleteAllHeaderBefore2(Context context) {
        if (DEBUG) {
            Log.i("HomeHeader", "HeaderManager#deleteAllHeaderBefore() ========== ");
        }

        // 重置自定义模式
        resetSelfMode(context);

        // 删除自定义的图片
        deleteSelfHeaderFiles(context);

        // 删除下载的头图 json 数据
        deleteHeaderJsonFiles(context);
    }
}
