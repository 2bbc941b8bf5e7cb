package com.baidu.searchbox.util.spmigration;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.preference.DefaultPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Migration pass: parses migration entries newer than the stored "sp_mgted_ver", copies the op 1
 * keys from their source preference file to their target file (oldest version first), then applies
 * the per-file entries (op 3 removes one key, any other op moves the whole source file into its
 * target directory), then posts the callback. SpMigrationUtils writes the version.
 */
public class SpMigrationRunner implements Runnable {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public OnSpTaskFinishedListener mCallback;
    public SpMigrateCollector mCollector;
    public File mDataDir;
    public Context mContext;

    public SpMigrationRunner(Context c, OnSpTaskFinishedListener cb) {
        this.mContext = c;
        this.mCallback = cb;
        this.mDataDir = this.mContext.getFilesDir().getParentFile();
        this.mCollector = new SpMigrateCollector();
    }

    @Override // java.lang.Runnable
    public void run() {
        int mergedVer = DefaultPrefs.getInstance().getInt("sp_mgted_ver", 0);
        if (DEBUG) {
            Log.d("SpMigrationRunner", "start migrate sp, version = " + mergedVer);
        }
        ArrayList<XmlResourceParser> list = new ArrayList<>();
        list.add(this.mContext.getResources().getXml(R.xml.sp_migrate_info));
        try {
            this.mCollector.parseList(list, mergedVer);
        } finally {
            for (XmlResourceParser p : list) {
                p.close();
            }
        }
        migrateKeys();
        migrateFiles();
        if (this.mCallback != null) {
            AppContextHolder.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onFinished();
                }
            });
        }
    }

    private void migrateKeys() {
        ArrayMap<Integer, ArrayMap<String, ArrayMap<String, HashSet<MigrateSpInfo>>>> versioned = this.mCollector.getVersionedMap();
        ArrayList<Integer> versions = new ArrayList<>(versioned.keySet());
        java.util.Collections.sort(versions);
        for (Integer version : versions) {
            for (Map.Entry<String, ArrayMap<String, HashSet<MigrateSpInfo>>> target : versioned.get(version).entrySet()) {
                SharedPreferences.Editor editor = SpMigrationUtils.getSharedPrefs(this.mContext, target.getKey()).edit();
                for (Map.Entry<String, HashSet<MigrateSpInfo>> src : target.getValue().entrySet()) {
                    SharedPreferences srcSp = SpMigrationUtils.getSharedPrefs(this.mContext, src.getKey());
                    Map<String, ?> values = srcSp.getAll();
                    SharedPreferences.Editor srcEditor = srcSp.edit();
                    for (MigrateSpInfo item : src.getValue()) {
                        Object value = values.get(item.srcKey);
                        if (value == null) {
                            continue;
                        }
                        String key = item.targetKey != null ? item.targetKey : item.srcKey;
                        putValue(editor, key, value);
                        srcEditor.remove(item.srcKey);
                    }
                    // The target is written before the source loses its keys.
                    editor.commit();
                    srcEditor.commit();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
    }

    private void migrateFiles() {
        for (Map.Entry<String, HashSet<MigrateSpInfo>> entry : this.mCollector.getSrcFileMap().entrySet()) {
            for (MigrateSpInfo item : entry.getValue()) {
                if (item.opType == 3) {
                    SpMigrationUtils.getSharedPrefs(this.mContext, item.srcFile).edit().remove(item.srcKey).commit();
                    continue;
                }
                File src = new File(this.mDataDir, item.srcFile);
                File dir = item.targetDir != null ? new File(this.mDataDir, item.targetDir) : this.mDataDir;
                File dest = new File(dir, item.targetFile != null ? item.targetFile : src.getName());
                if (src.exists() && (dir.exists() || dir.mkdirs()) && !src.renameTo(dest) && DEBUG) {
                    Log.w("SpMigrationRunner", "move failed: " + src + " -> " + dest);
                }
            }
        }
    }
}
