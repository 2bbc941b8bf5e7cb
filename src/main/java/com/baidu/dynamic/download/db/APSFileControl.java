package com.baidu.dynamic.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.dynamic.download.PackageUpdateInfo;
import com.baidu.dynamic.download.config.DebugConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stores the APS file entries (table APSFile, one row per package and type: 1 installed,
 * 2 downloaded, 3 to be updated). Writes run as transactions, on the caller's thread when sync is
 * set, else one at a time on a background thread; each written change is also applied to the
 * package's ApsFileRecord.
 */
public class APSFileControl {
    /**
     * The columns of the APSFile table.
     */
    public enum APSFileTable {
        _id, package_name, name, type, version, update_version, install_file_type, download_url,
        md5, size, min_host_version, max_host_version, ext, wifi
    }

    public static APSFileControl sInstance;
    public static DbHelper sDbHelper;
    public static Executor sExecutor;

    public static APSFileControl getInstance(Context context) {
        synchronized (APSFileControl.class) {
            if (sInstance == null) {
                sDbHelper = new DbHelper(context.getApplicationContext());
                sExecutor = Executors.newSingleThreadExecutor();
                sInstance = new APSFileControl();
            }
            return sInstance;
        }
    }

    public static SQLiteOpenHelper getDbHelper() {
        return sDbHelper;
    }

    private APSFileControl() {
    }

    public void addApsFile(PackageUpdateInfo apsFile, boolean sync) {
        runTransaction(new AddApsFileTransaction(this, apsFile), sync);
    }

    public void deleteByType(String packageName, int type, boolean sync) {
        runTransaction(new DeleteApsFileTransaction(this, packageName, type), sync);
    }

    public void updateType(String packageName, int newType, int oldType, boolean sync) {
        runTransaction(new UpdateApsFileTypeTransaction(this, newType, oldType, packageName), sync);
    }

    public List<PackageUpdateInfo> getApsFilesByPackage(String packageName) {
        return query(APSFileTable.package_name.name() + "=?", new String[]{packageName});
    }

    public List<PackageUpdateInfo> getAllApsFiles() {
        return query(null, null);
    }

    public static ContentValues toContentValues(APSFileControl control, PackageUpdateInfo apsFile) {
        ContentValues values = new ContentValues();
        values.put(APSFileTable.package_name.name(), apsFile.getPackageName());
        values.put(APSFileTable.name.name(), apsFile.name);
        values.put(APSFileTable.type.name(), apsFile.type);
        values.put(APSFileTable.version.name(), apsFile.version);
        values.put(APSFileTable.update_version.name(), apsFile.updateVersion);
        values.put(APSFileTable.install_file_type.name(),
                apsFile.installFileType == null ? null : apsFile.installFileType.name());
        values.put(APSFileTable.download_url.name(), apsFile.downloadUrl);
        values.put(APSFileTable.md5.name(), apsFile.apsFileMd5);
        values.put(APSFileTable.size.name(), apsFile.apsFileSize);
        values.put(APSFileTable.min_host_version.name(), apsFile.minHostVersion);
        values.put(APSFileTable.max_host_version.name(), apsFile.maxHostVersion);
        values.put(APSFileTable.ext.name(), apsFile.extraInfo);
        values.put(APSFileTable.wifi.name(), apsFile.wifi);
        return values;
    }

    private void runTransaction(DbTransaction transaction, boolean sync) {
        if (sync) {
            transaction.run(sDbHelper.getWritableDatabase());
        } else {
            sExecutor.execute(new TransactionRunnable(this, transaction));
        }
    }

    /**
     * Returns null when the table cannot be read.
     */
    private List<PackageUpdateInfo> query(String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = sDbHelper.getReadableDatabase().query("APSFile", null, selection, selectionArgs,
                    null, null, null);
            List<PackageUpdateInfo> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                PackageUpdateInfo info = new PackageUpdateInfo(
                        cursor.getString(cursor.getColumnIndex(APSFileTable.package_name.name())));
                info.name = cursor.getString(cursor.getColumnIndex(APSFileTable.name.name()));
                info.type = cursor.getInt(cursor.getColumnIndex(APSFileTable.type.name()));
                info.version = cursor.getLong(cursor.getColumnIndex(APSFileTable.version.name()));
                info.updateVersion = cursor.getLong(cursor.getColumnIndex(APSFileTable.update_version.name()));
                String fileType = cursor.getString(cursor.getColumnIndex(APSFileTable.install_file_type.name()));
                info.installFileType = fileType == null ? null : InstallFileType.valueOf(fileType);
                info.downloadUrl = cursor.getString(cursor.getColumnIndex(APSFileTable.download_url.name()));
                info.apsFileMd5 = cursor.getString(cursor.getColumnIndex(APSFileTable.md5.name()));
                info.apsFileSize = cursor.getString(cursor.getColumnIndex(APSFileTable.size.name()));
                info.minHostVersion = cursor.getString(cursor.getColumnIndex(APSFileTable.min_host_version.name()));
                info.maxHostVersion = cursor.getString(cursor.getColumnIndex(APSFileTable.max_host_version.name()));
                info.extraInfo = cursor.getString(cursor.getColumnIndex(APSFileTable.ext.name()));
                info.wifi = cursor.getInt(cursor.getColumnIndex(APSFileTable.wifi.name()));
                list.add(info);
            }
            return list;
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opens aps_file.db and creates the APSFile table.
     */
    public static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, "aps_file.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE APSFile ("
                    + APSFileTable._id.name() + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + APSFileTable.package_name.name() + " TEXT NOT NULL, "
                    + APSFileTable.name.name() + " TEXT, "
                    + APSFileTable.type.name() + " INTEGER, "
                    + APSFileTable.version.name() + " INTEGER, "
                    + APSFileTable.update_version.name() + " INTEGER, "
                    + APSFileTable.install_file_type.name() + " TEXT, "
                    + APSFileTable.download_url.name() + " TEXT, "
                    + APSFileTable.md5.name() + " TEXT, "
                    + APSFileTable.size.name() + " TEXT, "
                    + APSFileTable.min_host_version.name() + " TEXT, "
                    + APSFileTable.max_host_version.name() + " TEXT, "
                    + APSFileTable.ext.name() + " TEXT, "
                    + APSFileTable.wifi.name() + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
