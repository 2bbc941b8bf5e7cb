package com.baidu.searchbox.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * The base of the controls over SearchBox.db: each runs its transactions either on the caller's
 * thread (runTransaction) or queued on its executor (enqueueTransaction).
 */
public abstract class DBControl implements Closeable {
    /** The version of SearchBox.db. */
    public static final int DB_VERSION = 1;

    protected final Context mContext;
    protected final Executor mExecutor;
    protected final SQLiteOpenHelper mOpenHelper;

    /** Told when queued work on the download table is done. */
    public interface DBFinishListener {
        void onFinished();
    }

    protected DBControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        mContext = context;
        mExecutor = executor;
        mOpenHelper = openHelper;
    }

    /** Runs the transaction on the caller's thread; true when it committed. */
    public boolean runTransaction(DatabaseTransaction transaction) {
        transaction.run(mOpenHelper.getWritableDatabase());
        return transaction.isSuccessful();
    }

    /** Queues the transaction on the executor and returns at once. */
    public void enqueueTransaction(final DatabaseTransaction transaction) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                transaction.run(mOpenHelper.getWritableDatabase());
            }
        });
    }

    /** Closes the database file of this control; the next transaction opens it again. */
    @Override
    public void close() {
        mOpenHelper.close();
    }

    /**
     * The open helper of a database file shared by the controls: one a file name, creating the
     * tables that the controls read.
     */
    public static class DbOpenHelper extends SQLiteOpenHelper {
        private static final HashMap<String, DbOpenHelper> sInstances = new HashMap<>();

        private DbOpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        public static DbOpenHelper getInstance(Context context, String name, int version, Executor executor) {
            synchronized (sInstances) {
                DbOpenHelper helper = sInstances.get(name);
                if (helper == null) {
                    helper = new DbOpenHelper(context.getApplicationContext(), name, version);
                    sInstances.put(name, helper);
                }
                return helper;
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(AdBlockControl.getCreateTableSql());
            db.execSQL("CREATE TABLE IF NOT EXISTS site_aggregate(type INTEGER PRIMARY KEY, title TEXT,"
                    + " iconUrl TEXT, showSwitch INTEGER);");
            db.execSQL(BarcodeControl.getCreateTableSql());
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TaskControl.PushTask.TABLE_NAME + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, name TEXT, time INTEGER,"
                    + " period INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS shortcuts (intent_key TEXT PRIMARY KEY, source TEXT,"
                    + " source_version_code TEXT, format TEXT, title TEXT, description TEXT, description_url TEXT,"
                    + " icon1 TEXT, icon2 TEXT, intent_action TEXT, intent_data TEXT, intent_query TEXT,"
                    + " intent_extradata TEXT, shortcut_id TEXT, is_zhida INTEGER DEFAULT 0,"
                    + " zhida_viplevel INTEGER DEFAULT 0, zhida_vipicon TEXT, zhida_typeicon TEXT, zhida_command TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS clicklog (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " intent_key TEXT, query TEXT, hit_time INTEGER, source TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS sourcetotals (source TEXT PRIMARY KEY,"
                    + " clicks INTEGER DEFAULT 0, impressions INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE IF NOT EXISTS new_tip_alert (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " new_tip_alert_key TEXT UNIQUE, new_tip_alert_stamp INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS xsearch_site (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " app_id TEXT, title TEXT, site_url TEXT, icon_url TEXT, icon BLOB, update_time INTEGER,"
                    + " allow_push INTEGER DEFAULT 1, allow_delete INTEGER DEFAULT 1, category TEXT,"
                    + " has_leaf INTEGER DEFAULT 0, display INTEGER DEFAULT 1, des TEXT, short_des TEXT,"
                    + " app_type INTEGER DEFAULT 0, site_id TEXT, container_id TEXT, data_id TEXT,"
                    + " config_data TEXT, account TEXT, priority INTEGER DEFAULT 0, visited INTEGER DEFAULT 0,"
                    + " uid TEXT, class_type INTEGER DEFAULT 0, unsynced_status INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE IF NOT EXISTS searchboxdownload (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " download_id INTEGER DEFAULT -1, gid INTEGER, bookname TEXT, bookauthor TEXT, bookcoverurl TEXT,"
                    + " bookdownloadinfo TEXT, booknewchapter TEXT, bookneednewtime INTEGER, bookupdatetime INTEGER,"
                    + " booksrc TEXT, bookreadtime INTEGER, bookaccesstime INTEGER, booktype INTEGER,"
                    + " viewprogress TEXT, viewposition TEXT, bookcurrentchapter TEXT, bookfree TEXT, txtid TEXT,"
                    + " contenttype INTEGER, is_read INTEGER DEFAULT 0, attachment TEXT, lastcid TEXT,"
                    + " lastchapter TEXT, autobuy TEXT, enterdetailtime INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS urldata_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " url TEXT UNIQUE, data BLOB, time INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS baidu_msg (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " msg_id TEXT UNIQUE, cate_id INTEGER, title TEXT, content TEXT, url TEXT, icon TEXT,"
                    + " time INTEGER, msg_time INTEGER, expires INTEGER, is_read INTEGER DEFAULT 0,"
                    + " from_user TEXT, extra_info TEXT, ext TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS baidu_msg_cate (cate_id INTEGER PRIMARY KEY, state INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS account_userinfo (uid TEXT PRIMARY KEY, age INTEGER DEFAULT -1,"
                    + " city TEXT, horoscope TEXT, province TEXT, gender INTEGER DEFAULT -1, signature TEXT,"
                    + " vip INTEGER DEFAULT 0, level INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE IF NOT EXISTS visitedlog (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT,"
                    + " title TEXT, time INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                    + " url TEXT, host TEXT, visits INTEGER DEFAULT 0, date INTEGER DEFAULT 0, created INTEGER,"
                    + " description TEXT, bookmark INTEGER DEFAULT 0, favicon TEXT, directory TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS bookmarksdir (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " name TEXT UNIQUE, created INTEGER)");
            for (String table : new String[] {"account_login_sync", "account_anony_sync"}) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, aid TEXT,"
                        + " type INTEGER, rid TEXT, datas TEXT, cmd TEXT, uid TEXT, updatetime INTEGER, synctime INTEGER,"
                        + " mergestatus INTEGER DEFAULT 0, UNIQUE (type, rid, uid))");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }
}
