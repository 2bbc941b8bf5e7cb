/*
 * Stores one row per plugin package in the plugin_help table of SearchBox.db and turns rows back
 * into PluginDownloadInfo objects. getInstance builds the single instance, and its constructor
 * creates the table from the PluginHelpTable constants. buildHelpValues writes an info's fields as
 * a row, and getPluginInfo reads the same columns back, with booleans kept as 1 or 0. Writes go
 * through insertPlugin and updatePlugin, which either run a transaction on the calling thread or
 * hand it to enqueueTransaction.
 */
package com.baidu.searchbox.plugins;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.DBControl;
import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's own record of each plugin the server describes ("plugin_help" of SearchBox.db, one
 * row a package): the fields of its PluginDownloadInfo.
 */
public final class PluginControl extends DBControl {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TABLE = "plugin_help";

    /** The columns of plugin_help. */
    public enum PluginHelpTable {
        /**
         * Each constant's name() is used as the SQL column name everywhere in this class, so
         * renaming a constant renames the column the code reads and writes; package_name must stay
         * first for the CREATE statement to be well formed.
         */
        package_name, name, description, title, icon_url, download_url, install_tip, signature,
        apk_path, cache_dir, data_dir, dex_path, install_path, lib_path, native_lib_dir, optimized_dir,
        patch_url, patch_md5, file_size, install_time, last_update_time, type, max_cache,
        enabled, force, installed, preloaded, removable, silent, visible
    }

    /**
     * Volatile, so the double-checked test in getInstance never sees a partly built instance.
     */
    private static volatile PluginControl sInstance;

    private PluginControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
        // Builds, for example, CREATE TABLE IF NOT EXISTS plugin_help (package_name TEXT PRIMARY
        // KEY, name, description, ..., visible). The key column takes no leading comma and the
        // type TEXT PRIMARY KEY; every later column takes a leading comma and no type, which
        // SQLite accepts.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + TABLE + " (");
        for (PluginHelpTable column : PluginHelpTable.values()) {
            sql.append(column == PluginHelpTable.package_name ? "" : ", ").append(column.name())
                    .append(column == PluginHelpTable.package_name ? " TEXT PRIMARY KEY" : "");
        }
        // Runs on the thread that first calls getInstance. IF NOT EXISTS leaves an existing table
        // and its rows untouched, so a table made earlier with other columns is not changed.
        openHelper.getWritableDatabase().execSQL(sql.append(")").toString());
    }

    public static PluginControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PluginControl.class) {
                if (sInstance == null) {
                    // The application context is kept, so the singleton holds no activity; the
                    // first caller's context decides it.
                    Context app = context.getApplicationContext();
                    // The same single-thread executor is passed to both this control and
                    // DbOpenHelper, so tasks given to it run one at a time in order.
                    Executor executor = Executors.newSingleThreadExecutor();
                    sInstance = new PluginControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                }
            }
        }
        return sInstance;
    }

    /** The row of a plugin. */
    public static ContentValues buildHelpValues(PluginControl control, PluginDownloadInfo info) {
        // Every boolean becomes 1 or 0, and getPluginInfo turns any non-zero value back into true;
        // for example, installed=true is stored as 1 and read back as true.
        ContentValues values = new ContentValues();
        values.put(PluginHelpTable.package_name.name(), info.getPackageName());
        values.put(PluginHelpTable.name.name(), info.getName());
        values.put(PluginHelpTable.description.name(), info.getDescription());
        values.put(PluginHelpTable.title.name(), info.title);
        values.put(PluginHelpTable.icon_url.name(), info.mIconUrl);
        values.put(PluginHelpTable.download_url.name(), info.mDownloadUrl);
        values.put(PluginHelpTable.install_tip.name(), info.mInstallTip);
        values.put(PluginHelpTable.signature.name(), info.mSignature);
        values.put(PluginHelpTable.apk_path.name(), info.apkPath);
        values.put(PluginHelpTable.cache_dir.name(), info.cacheDir);
        values.put(PluginHelpTable.data_dir.name(), info.dataDir);
        values.put(PluginHelpTable.dex_path.name(), info.dexPath);
        values.put(PluginHelpTable.install_path.name(), info.installPath);
        values.put(PluginHelpTable.lib_path.name(), info.libPath);
        values.put(PluginHelpTable.native_lib_dir.name(), info.nativeLibDir);
        values.put(PluginHelpTable.optimized_dir.name(), info.optimizedDir);
        values.put(PluginHelpTable.patch_url.name(), info.patchUrl);
        values.put(PluginHelpTable.patch_md5.name(), info.patchMd5);
        values.put(PluginHelpTable.file_size.name(), info.fileSize);
        values.put(PluginHelpTable.install_time.name(), info.installTime);
        values.put(PluginHelpTable.last_update_time.name(), info.lastUpdateTime);
        values.put(PluginHelpTable.type.name(), info.mType);
        values.put(PluginHelpTable.max_cache.name(), info.maxCache);
        values.put(PluginHelpTable.enabled.name(), info.enabled ? 1 : 0);
        values.put(PluginHelpTable.force.name(), info.force ? 1 : 0);
        values.put(PluginHelpTable.installed.name(), info.installed ? 1 : 0);
        values.put(PluginHelpTable.preloaded.name(), info.preloaded ? 1 : 0);
        values.put(PluginHelpTable.removable.name(), info.removable ? 1 : 0);
        values.put(PluginHelpTable.silent.name(), info.silent ? 1 : 0);
        values.put(PluginHelpTable.visible.name(), info.visible ? 1 : 0);
        return values;
    }

    /** The stored record of the package, or null. */
    public PluginDownloadInfo getPluginInfo(String packageName) {
        // The selection uses a ? argument, so the package name is bound as a value. package_name
        // is the primary key, so at most one row matches.
        Cursor cursor = mOpenHelper.getReadableDatabase().query(TABLE, null,
                PluginHelpTable.package_name.name() + "=?", new String[] {packageName}, null, null, null);
        try {
            // No row for the package gives null, and the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            PluginDownloadInfo info = new PluginDownloadInfo(mContext, packageName,
                    text(cursor, PluginHelpTable.name), text(cursor, PluginHelpTable.description));
            info.title = text(cursor, PluginHelpTable.title);
            info.mIconUrl = text(cursor, PluginHelpTable.icon_url);
            info.mDownloadUrl = text(cursor, PluginHelpTable.download_url);
            info.mInstallTip = text(cursor, PluginHelpTable.install_tip);
            info.mSignature = text(cursor, PluginHelpTable.signature);
            info.apkPath = text(cursor, PluginHelpTable.apk_path);
            info.cacheDir = text(cursor, PluginHelpTable.cache_dir);
            info.dataDir = text(cursor, PluginHelpTable.data_dir);
            info.dexPath = text(cursor, PluginHelpTable.dex_path);
            info.installPath = text(cursor, PluginHelpTable.install_path);
            info.libPath = text(cursor, PluginHelpTable.lib_path);
            info.nativeLibDir = text(cursor, PluginHelpTable.native_lib_dir);
            info.optimizedDir = text(cursor, PluginHelpTable.optimized_dir);
            info.patchUrl = text(cursor, PluginHelpTable.patch_url);
            info.patchMd5 = text(cursor, PluginHelpTable.patch_md5);
            info.fileSize = number(cursor, PluginHelpTable.file_size);
            info.installTime = number(cursor, PluginHelpTable.install_time);
            info.lastUpdateTime = number(cursor, PluginHelpTable.last_update_time);
            // type and max_cache are read as long and cast to int to match their fields.
            info.mType = (int) number(cursor, PluginHelpTable.type);
            info.maxCache = (int) number(cursor, PluginHelpTable.max_cache);
            info.enabled = number(cursor, PluginHelpTable.enabled) != 0;
            info.force = number(cursor, PluginHelpTable.force) != 0;
            info.installed = number(cursor, PluginHelpTable.installed) != 0;
            info.preloaded = number(cursor, PluginHelpTable.preloaded) != 0;
            info.removable = number(cursor, PluginHelpTable.removable) != 0;
            info.silent = number(cursor, PluginHelpTable.silent) != 0;
            info.visible = number(cursor, PluginHelpTable.visible) != 0;
            return info;
        } finally {
            cursor.close();
        }
    }

    /** Adds the record; queued unless {@code sync}. True when the row was written (sync only). */
    public boolean insertPlugin(PluginDownloadInfo info, boolean sync) {
        return run(new PluginHelpInsertTransaction(this, info), sync);
    }

    /** Rewrites the package's record; queued unless {@code sync}. */
    public boolean updatePlugin(PluginDownloadInfo info, boolean sync) {
        return run(new PluginHelpUpdateTransaction(this, info), sync);
    }

    /**
     * With sync, the transaction runs now and its own result is returned. Otherwise it is queued
     * and true is returned before anything is written, so the caller does not see whether a queued
     * write fails.
     */
    private boolean run(DatabaseTransaction transaction, boolean sync) {
        if (sync) {
            return runTransaction(transaction);
        }
        enqueueTransaction(transaction);
        return true;
    }

    private static String text(Cursor cursor, PluginHelpTable column) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing from the
        // cursor, rather than reading from index -1.
        return cursor.getString(cursor.getColumnIndexOrThrow(column.name()));
    }

    private static long number(Cursor cursor, PluginHelpTable column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column.name()));
    }
}
