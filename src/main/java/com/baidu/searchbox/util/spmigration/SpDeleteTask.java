/*
 * Removes obsolete shared-preference keys and whole files listed in an XML resource, as a Runnable
 * meant for a background thread. run reads the stored delete version and has the collector parse
 * the matching XML lists into a per-file key map and a file set. It then removes the keys, deletes
 * the files, and finally posts a callback to the main thread. The collector is the state shared
 * between parsing and both delete passes, so parsing must come first.
 */
package com.baidu.searchbox.util.spmigration;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.preference.DefaultPrefs;
import com.baidu.searchbox.util.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SpDeleteTask implements Runnable {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public OnSpTaskFinishedListener mCallback;
    public SpDeleteCollector mCollector;
    /**
     * Parent of the files directory, which is the app's data directory; file entries are resolved
     * relative to it.
     */
    public File mDataDir;
    public Context mContext;

    public SpDeleteTask(Context c, OnSpTaskFinishedListener cb) {
        this.mContext = c;
        this.mCallback = cb;
        File filesDir = this.mContext.getFilesDir();
        this.mDataDir = filesDir.getParentFile();
        this.mCollector = new SpDeleteCollector();
    }

    @Override // java.lang.Runnable
    public void run() {
        // 0 means no delete pass has been recorded yet; this value decides which XML lists get
        // parsed.
        int mergedVer = DefaultPrefs.getInstance().getInt("sp_del_ver", 0);
        if (DEBUG) {
            Log.d("SpDeleteTask", "start delete sp, version = " + mergedVer);
        }
        parseDeleteInfo(mergedVer);
        if (DEBUG) {
            logSpMap();
        }
        deleteSpKeys();
        deleteFiles();
        if (DEBUG) {
            Log.d("SpDeleteTask", "delete finished before callback");
        }
        if (this.mCallback != null) {
            // Posted to the main handler so the listener runs on the UI thread; skipped entirely
            // when no listener was given.
            AppContextHolder.getMainHandler().post(new SpDeleteCallbackTask(this));
        }
    }

    private void deleteFiles() {
        Set<MigrateSpInfo> fileItems = this.mCollector.getFileItems();
        for (MigrateSpInfo item : fileItems) {
            // srcFile is joined to the data directory, so file entries are relative paths under
            // it.
            File f = new File(this.mDataDir, item.srcFile);
            FileUtils2.deleteFile(f);
        }
    }

    private void deleteSpKeys() {
        ArrayMap<String, HashSet<MigrateSpInfo>> fileMap = this.mCollector.getFileMap();
        for (Map.Entry<String, HashSet<MigrateSpInfo>> entry : fileMap.entrySet()) {
            String fromFile = entry.getKey();
            // Each source file gets one editor, applied once after all its keys are queued, so
            // only one commit happens per file.
            SharedPreferences sp = SpMigrationUtils.getSharedPrefs(this.mContext, fromFile);
            SharedPreferences.Editor editor = sp.edit();
            Set<MigrateSpInfo> infos = entry.getValue();
            for (MigrateSpInfo item : infos) {
                // Keys that are already absent are skipped rather than queued, and only debug
                // builds log them.
                if (sp.contains(item.srcKey)) {
                    editor.remove(item.srcKey);
                } else if (DEBUG) {
                    Log.w("SpDeleteTask", "delete sp, key not exist!, key = " + item.srcKey);
                }
            }
            editor.apply();
        }
    }

    private void logSpMap() {
        Log.d("SpDeleteTask", "=== log  delete sp Map ===");
        Set<Map.Entry<String, HashSet<MigrateSpInfo>>> entrySet = this.mCollector.getFileMap().entrySet();
        for (Map.Entry<String, HashSet<MigrateSpInfo>> entry : entrySet) {
            String f = entry.getKey();
            Set<MigrateSpInfo> infos = entry.getValue();
            for (MigrateSpInfo migrateSpInfo : infos) {
                Log.d("SpDeleteTask", "fromFile = " + f + ", item = " + migrateSpInfo.toString());
            }
        }
        Log.d("SpDeleteTask", "=== log  delete File Set ===");
        Set<MigrateSpInfo> fileItems = this.mCollector.getFileItems();
        for (MigrateSpInfo item : fileItems) {
            Log.d("SpDeleteTask", "delete File: " + item + item.toString());
        }
    }

    private void parseDeleteInfo(int mergedVer) {
        ArrayList<XmlResourceParser> list = new ArrayList<>();
        // Only version 0 loads the v1 list; any other version leaves the list empty, so the
        // collector gets nothing to parse.
        if (mergedVer == 0) {
            XmlResourceParser parser = this.mContext.getResources().getXml(R.xml.sp_delete_info_v1);
            list.add(parser);
        }
        try {
            this.mCollector.parseList(list, mergedVer);
        } finally {
            for (XmlResourceParser p : list) {
                p.close();
            }
        }
    }
}
