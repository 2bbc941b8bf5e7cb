/*
 * Owns the SQLite plugin table. A lazily built singleton sets a shared open helper and a
 * single-thread executor, and each write is wrapped in a Transaction subclass that either runs on
 * the caller's thread with its result returned or is queued on the executor. Plugin objects are
 * flattened to ContentValues here for those transactions and are rebuilt from cursor rows by the
 * query methods. getInstance must run before any other member, because the query methods, the sync
 * runner and TransactionRunner all use the static helper and executor it sets.
 */
package com.baidu.searchbox.aps.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PluginControl {
    public static final String TAG = "PluginControl";

    public static final String DB_NAME = "searchbox_aps.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file to decide whether
     * onCreate or onUpgrade runs.
     */
    public static final int DB_VERSION = 1;


    /**
     * Each constant's name() is used verbatim as the SQL column name in the CREATE statement, the
     * ContentValues keys, the where clauses and the cursor lookups. Renaming a constant therefore
     * renames the column in all this code, but not in a database file already created with the old
     * name.
     */
    public enum Column {
        _id,
        package_name,
        name,
        description,
        update_version, // 更新版本号
        icon_url, //icon下载地址
        download_url,
        removable,
        visible,
        version,
        signature,//plugin签名
        install_tip,//安装提示
        behavior,//行为
        type, // 挂件类型
        accessable, // 是否可被调用
        enable,//是否开启
        invoke_methods,
        dependence,//挂件依赖列表
        max_cache, // 最大缓存数量
        full_apk_md5,
        patch_url,
        patch_md5,
        apk_size,
        realtime_upload, // 是否实时上传
        broken,//是否是损坏的挂件
        need_remove,//是否需要移除
        cmd_list,//命令列表
    }

    /**
     * Published last inside getInstance. Being volatile, it ensures that a thread which reads it
     * as non-null also sees sHelper and sExecutor already set.
     */
    public static volatile PluginControl sInstance;
    /**
     * Shared by reads, sync writes and TransactionRunner; it stays null until getInstance first
     * runs.
     */
    public static DbHelper sHelper;
    /**
     * Has one worker thread, so queued async transactions run one at a time in the order they were
     * submitted.
     */
    public static Executor sExecutor;

    /**
     * Double-checked lock: the outer null test skips locking once the instance is built, and the
     * inner test stops two first callers racing each other from both creating an executor and a
     * helper. On later calls the context argument is ignored.
     */
    public static PluginControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PluginControl.class) {
                if (sInstance == null) {
                    sExecutor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
                    // The helper keeps the application context rather than the given one, since it
                    // is held by a static field for the life of the process.
                    sHelper = new DbHelper(context.getApplicationContext(), DB_NAME, DB_VERSION);
                    sInstance = new PluginControl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the subset written by UpdatePluginCommonTransaction: display and access fields only.
     * Package, versions, URLs, type, enable, broken and need_remove are left out, so their stored
     * values survive that update. Null strings are skipped rather than written as NULL, so a null
     * name keeps the stored name.
     */
    final ContentValues getPluginCommonValue(Plugin plugin) {
        ContentValues values = new ContentValues();
        if (plugin.name != null) {
            values.put(Column.name.name(), plugin.name);
        }
        if (plugin.description != null) {
            values.put(Column.description.name(), plugin.description);
        }
        if (plugin.iconUrl != null) {
            values.put(Column.icon_url.name(), plugin.iconUrl);
        }
        if (plugin.installTip != null) {
            values.put(Column.install_tip.name(), plugin.installTip);
        }
        // A maxCache of 0 or below is omitted, so a plugin with maxCache 0 keeps the stored count
        // instead of overwriting it.
        if (plugin.maxCache > 0) {
            values.put(Column.max_cache.name(), plugin.maxCache);
        }
        if (plugin.behavior != null) {
            values.put(Column.behavior.name(), plugin.behavior);
        }
        if (plugin.invokeMethods != null) {
            values.put(Column.invoke_methods.name(), plugin.invokeMethods);
        }
        // The four flags are always written, as 1 or 0, so every common update overwrites them
        // even when the caller meant to change only a string field.
        values.put(Column.accessable.name(), plugin.accessable ? 1 : 0);
        values.put(Column.visible.name(), plugin.visible ? 1 : 0);
        values.put(Column.removable.name(), plugin.removable ? 1 : 0);
        values.put(Column.realtime_upload.name(), plugin.realtimeUpload ? 1 : 0);
        return values;
    }

    /**
     * Flattens every persisted Plugin field for insert and full update. Null strings and negative
     * versions are omitted: on insert the column then gets its default or NULL, and on update it
     * keeps its stored value.
     */
    final ContentValues getPluginValue(Plugin plugin) {
        ContentValues values = new ContentValues();
        if (plugin.getPackageName() != null) {
            values.put(Column.package_name.name(), plugin.getPackageName());
        }
        if (plugin.name != null) {
            values.put(Column.name.name(), plugin.name);
        }
        if (plugin.description != null) {
            values.put(Column.description.name(), plugin.description);
        }
        // The >= 0 test treats a negative version as unset, while 0 is still written.
        if (plugin.updateVersion >= 0) {
            values.put(Column.update_version.name(), plugin.updateVersion);
        }
        if (plugin.iconUrl != null) {
            values.put(Column.icon_url.name(), plugin.iconUrl);
        }
        if (plugin.downloadUrl != null) {
            values.put(Column.download_url.name(), plugin.downloadUrl);
        }
        if (plugin.version >= 0) {
            values.put(Column.version.name(), plugin.version);
        }
        if (plugin.signature != null) {
            values.put(Column.signature.name(), plugin.signature);
        }
        if (plugin.behavior != null) {
            values.put(Column.behavior.name(), plugin.behavior);
        }
        if (plugin.installTip != null) {
            values.put(Column.install_tip.name(), plugin.installTip);
        }
        if (plugin.invokeMethods != null) {
            values.put(Column.invoke_methods.name(), plugin.invokeMethods);
        }
        if (plugin.patchUrl != null) {
            values.put(Column.patch_url.name(), plugin.patchUrl);
        }
        if (plugin.patchMd5 != null) {
            values.put(Column.patch_md5.name(), plugin.patchMd5);
        }
        if (plugin.fullApkMd5 != null) {
            values.put(Column.full_apk_md5.name(), plugin.fullApkMd5);
        }
        if (plugin.dependence != null) {
            values.put(Column.dependence.name(), plugin.dependence);
        }
        if (plugin.apkSize != null) {
            values.put(Column.apk_size.name(), plugin.apkSize);
        }
        // On insert, a maxCache of 0 leaves the column at its DEFAULT 10; a maxCache of 5 stores
        // 5.
        if (plugin.maxCache > 0) {
            values.put(Column.max_cache.name(), plugin.maxCache);
        }
        if (plugin.cmdList != null) {
            values.put(Column.cmd_list.name(), plugin.cmdList);
        }
        values.put(Column.accessable.name(), plugin.accessable ? 1 : 0);
        values.put(Column.visible.name(), plugin.visible ? 1 : 0);
        values.put(Column.removable.name(), plugin.removable ? 1 : 0);
        values.put(Column.realtime_upload.name(), plugin.realtimeUpload ? 1 : 0);
        values.put(Column.enable.name(), plugin.enable ? 1 : 0);
        values.put(Column.broken.name(), plugin.broken ? 1 : 0);
        values.put(Column.need_remove.name(), plugin.needRemove ? 1 : 0);
        // type is always written. In UpdatePluginTransaction it equals the where argument, so a
        // full update never changes a row's type.
        values.put(Column.type.name(), plugin.type);
        return values;
    }

    /**
     * All six write methods share one shape. With sync, the transaction runs on the calling thread
     * and its success is returned. Otherwise it is queued and true is returned at once, before the
     * write happens, so that true says nothing about the outcome.
     */
    public boolean addPlugin(Plugin plugin, boolean sync) {
        Transaction transaction = new AddPluginTransaction(this, plugin);
        if (sync) {
            return runTransactionSyncWithReturn(transaction);
        } else {
            runTransactionAsync(transaction);
            return true;
        }
    }

    /**
     * Matches rows by package and plugin.type, so it cannot move a plugin to another type;
     * updatePluginType does that.
     */
    public boolean updatePlugin(Plugin plugin, boolean sync) {
        Transaction transaction = new UpdatePluginTransaction(this, plugin);
        if (sync) {
            return runTransactionSyncWithReturn(transaction);
        } else {
            runTransactionAsync(transaction);
            return true;
        }
    }

    /**
     * Rewrites only the common fields, in every row of the package whatever its type.
     */
    public boolean updatePluginCommonValue(Plugin plugin, boolean sync) {
        Transaction transaction = new UpdatePluginCommonTransaction(this, plugin);
        if (sync) {
            return runTransactionSyncWithReturn(transaction);
        } else {
            runTransactionAsync(transaction);
            return true;
        }
    }

    public boolean deletePluginByPackageName(String packageName, boolean sync) {
        Transaction transaction = new DeletePluginTransaction(this, packageName);
        if (sync) {
            return runTransactionSyncWithReturn(transaction);
        } else {
            runTransactionAsync(transaction);
            return true;
        }
    }

    public boolean deletePluginByPackageNameAndType(String packageName, int type, boolean sync) {
        Transaction transaction = new DeletePluginTypeTransaction(this, packageName, type);
        if (sync) {
            return runTransactionSyncWithReturn(transaction);
        } else {
            runTransactionAsync(transaction);
            return true;
        }
    }

    /**
     * Argument order differs from the transaction's constructor, which takes newType, oldType and
     * then packageName.
     */
    public boolean updatePluginType(String packageName, int newType, int oldType, boolean sync) {
        Transaction transaction = new UpdatePluginTypeTransaction(this, newType, oldType, packageName);
        if (sync) {
            return runTransactionSyncWithReturn(transaction);
        } else {
            runTransactionAsync(transaction);
            return true;
        }
    }

    /**
     * Never returns null. If the database cannot be opened, the list is empty; if reading throws,
     * it holds the rows read before the failure. The cursor is closed whenever it was opened.
     */
    public List<Plugin> queryAllPlugin() {
        List<Plugin> result = new ArrayList<>();
        Cursor cursor = getQueryCursor();
        if (cursor != null) {
            try {
                updateQueryPluginList(cursor, result);
            } catch (Exception e) {
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        if (BaseConfiger.isDebug()) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * A null or empty packageName returns an empty list without opening the database. A package
     * stored under several types yields one Plugin per row.
     */
    public List<Plugin> queryPlugin(String packageName) {
        List<Plugin> result = new ArrayList<>();
        if (!TextUtils.isEmpty(packageName)) {
            Cursor cursor = getQueryCursor(packageName);
            if (cursor != null) {
                try {
                    updateQueryPluginList(cursor, result);
                } catch (Exception e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            if (BaseConfiger.isDebug()) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Binds packageName as an argument rather than splicing it into the SQL. Returns null when
     * opening or querying throws SQLException, and the callers treat null as no rows.
     */
    private Cursor getQueryCursor(String packageName) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = sHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from plugin where " + Column.package_name.name() + " = ? ",
                    new String[]{packageName});
        } catch (SQLException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
        return cursor;
    }

    /**
     * Same failure rule as the package query: on SQLException the result is null and the caller
     * returns an empty list.
     */
    private Cursor getQueryCursor() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = sHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from plugin", null);
        } catch (SQLException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
        return cursor;
    }

    /**
     * Maps each cursor row to a new Plugin and appends it to resultList, which is added to, not
     * cleared. Column indices are looked up once before the loop rather than per row.
     */
    private void updateQueryPluginList(Cursor cursor, List<Plugin> resultList) {
        if (BaseConfiger.isDebug()) {
            Log.d(TAG, "updateQueryPluginList: cursor=" + cursor.toString() + ", resultList=" + resultList.toString());
        }
        // An empty cursor leaves resultList unchanged.
        if (cursor != null && cursor.getCount() > 0) {
            if (BaseConfiger.isDebug()) {
                Log.d(TAG, "updateQueryPluginList: cursor.getCount()=" + cursor.getCount());
            }
            // 获取对应的数据库字段索引值
            int columnPackageName = cursor.getColumnIndex(Column.package_name.name());  //包名
            int columnName = cursor.getColumnIndex(Column.name.name());  //名称
            int columnDescription = cursor.getColumnIndex(Column.description.name());  //描述
            int columnUpdateVersion = cursor.getColumnIndex(Column.update_version.name());  //更新版本
            int columnIcon = cursor.getColumnIndex(Column.icon_url.name()); // icon路径
            int columnDownloadUrl = cursor.getColumnIndex(Column.download_url.name()); // 挂件下载路径
            int columnRemovable = cursor.getColumnIndex(Column.removable.name()); // 是否可删除
            int columnVisible = cursor.getColumnIndex(Column.visible.name()); // 是否显示
            int columnVersion = cursor.getColumnIndex(Column.version.name());//版本
            int columnSignature = cursor.getColumnIndex(Column.signature.name());

            int columnInstallTip = cursor.getColumnIndex(Column.install_tip.name());
            int columnBehavior = cursor.getColumnIndex(Column.behavior.name()); // 挂件行为
            int columnType = cursor.getColumnIndex(Column.type.name());
            int columnAccessable = cursor.getColumnIndex(Column.accessable.name());
            int columnEnable = cursor.getColumnIndex(Column.enable.name());
            int columnInvokeMethods = cursor.getColumnIndex(Column.invoke_methods.name());
            int columnDependence = cursor.getColumnIndex(Column.dependence.name());
            int maxCache = cursor.getColumnIndex(Column.max_cache.name());

            int fullApkMd5 = cursor.getColumnIndex(Column.full_apk_md5.name());
            int columnPatchUrl = cursor.getColumnIndex(Column.patch_url.name());
            int columnPatchMd5 = cursor.getColumnIndex(Column.patch_md5.name());
            int columnApkSize = cursor.getColumnIndex(Column.apk_size.name());
            int columnRealtimeUpload = cursor.getColumnIndex(Column.realtime_upload.name());
            int columnBroken = cursor.getColumnIndex(Column.broken.name());
            int columnNeedRemove = cursor.getColumnIndex(Column.need_remove.name());
            int columnCmdList = cursor.getColumnIndex(Column.cmd_list.name());

            if (cursor.moveToFirst()) {
                do {
                    String packageName = cursor.getString(columnPackageName);
                    // Rows with a NULL or empty package_name are dropped silently, so the list can
                    // be shorter than cursor.getCount().
                    if (!TextUtils.isEmpty(packageName)) {
                        Plugin plugin = new Plugin(packageName);
                        plugin.name = cursor.getString(columnName);
                        plugin.description = cursor.getString(columnDescription);
                        plugin.updateVersion = cursor.getLong(columnUpdateVersion);

                        plugin.iconUrl = cursor.getString(columnIcon);
                        plugin.downloadUrl = cursor.getString(columnDownloadUrl);
                        // Only a stored 1 reads as true; 0, 2 or any other value reads as false,
                        // matching the 1/0 written by getPluginValue.
                        plugin.removable = cursor.getInt(columnRemovable) == 1;
                        plugin.visible = cursor.getInt(columnVisible) == 1;

                        plugin.version = cursor.getLong(columnVersion);
                        plugin.signature = cursor.getString(columnSignature);
                        plugin.installTip = cursor.getString(columnInstallTip);
                        plugin.behavior = cursor.getString(columnBehavior);

                        plugin.type = cursor.getInt(columnType);
                        plugin.accessable = cursor.getInt(columnAccessable) == 1;
                        plugin.enable = cursor.getInt(columnEnable) == 1;
                        plugin.invokeMethods = cursor.getString(columnInvokeMethods);

                        plugin.dependence = cursor.getString(columnDependence);
                        // A plugin inserted with maxCache 0 reads back 10 here, because insert
                        // left the column at its default.
                        plugin.maxCache = cursor.getInt(maxCache);

                        plugin.fullApkMd5 = cursor.getString(fullApkMd5);
                        plugin.patchUrl = cursor.getString(columnPatchUrl);
                        plugin.patchMd5 = cursor.getString(columnPatchMd5);
                        plugin.apkSize = cursor.getString(columnApkSize);

                        plugin.realtimeUpload = cursor.getInt(columnRealtimeUpload) == 1;
                        plugin.broken = cursor.getInt(columnBroken) == 1;
                        plugin.needRemove = cursor.getInt(columnNeedRemove) == 1;
                        plugin.cmdList = cursor.getString(columnCmdList);
                        resultList.add(plugin);
                    }
                } while (cursor.moveToNext());
            }
        }
    }

    /**
     * Returns at once. TransactionRunner opens the writable database on the executor thread, and
     * the transaction's result is never reported back to the caller.
     */
    public void runTransactionAsync(Transaction transaction) {
        Runnable runner = new TransactionRunner(this, transaction);
        sExecutor.execute(runner);
    }


    /**
     * Runs on the caller's thread and blocks it on disk I/O. It does not wait for transactions
     * already queued by runTransactionAsync. Success is read from the transaction after execute
     * returns.
     */
    public boolean runTransactionSyncWithReturn(Transaction transaction) {
        SQLiteDatabase db = sHelper.getWritableDatabase();
        transaction.execute(db);
        return transaction.isSuccess();
    }

    public static final class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context, String dbName, int version) {
            super(context, dbName, null, version);
        }

        private void createTable(SQLiteDatabase db){
            String sql = getCreateTableSQL();
            db.execSQL(sql);
        }

        /**
         * SQLiteOpenHelper calls this once, on the first get*Database call after the file is
         * created, not on every open.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * package_name has no unique constraint, so one package can hold several rows that differ by
     * type; the type-scoped delete and updates depend on this. Of the column defaults, only
     * max_cache's DEFAULT 10 is reached through getPluginValue, because it always writes type and
     * every flag.
     */
    private static String getCreateTableSQL() {
        String sb = "CREATE TABLE " + "plugin" + "("
                + Column._id.name() + " INTEGER PRIMARY KEY,"
                + Column.package_name.name() + " TEXT NOT NULL,"
                + Column.name.name() + " TEXT,"
                + Column.description.name() + " TEXT,"
                + Column.update_version.name() + " LONG,"
                + Column.icon_url.name() + " TEXT,"
                + Column.download_url.name() + " TEXT,"
                + Column.removable.name() + " INTEGER,"
                + Column.visible.name() + " INTEGER,"
                + Column.version.name() + " LONG,"
                + Column.signature.name() + " TEXT,"

                + Column.behavior.name() + " TEXT,"
                + Column.install_tip.name() + " TEXT,"
                + Column.type.name() + " INTEGER DEFAULT 0,"
                + Column.enable.name() + " INTEGER DEFAULT 1,"
                + Column.invoke_methods.name() + " TEXT,"
                + Column.accessable.name() + " INTEGER DEFAULT 0,"
                + Column.max_cache.name() + " INTEGER DEFAULT 10,"
                + Column.patch_url.name() + " TEXT,"

                + Column.patch_md5.name() + " TEXT,"
                + Column.full_apk_md5.name() + " TEXT,"
                + Column.dependence.name() + " TEXT,"
                + Column.apk_size.name() + " TEXT,"
                + Column.realtime_upload.name() + " INTEGER DEFAULT 0,"
                + Column.broken.name() + " INTEGER DEFAULT 0,"
                + Column.need_remove.name() + " INTEGER DEFAULT 0,"
                + Column.cmd_list.name() + " TEXT"
                + ");";
        return sb;
    }
}
