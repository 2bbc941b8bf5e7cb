/*
 * Process-wide singleton that owns the local search database BSearch.db and a fixed list of two
 * sources, applications and browser. Each source pairs an authority and a package name with a
 * SearchTable. A query goes to the source whose authority matches the SearchSource, ignoring case.
 * Table sync and click recording run on TaskExecutor through SyncTablesTask and
 * ClickSuggestionTask, which read this object's sources, mDb, clickData and clickPackage fields.
 * The constructor opens the database before it builds the sources, so any upgrade has already run.
 */
package com.baidu.searchbox.bsearch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.bsearch.cursor.EmptyCursor;
import com.baidu.searchbox.bsearch.database.AppTable;
import com.baidu.searchbox.bsearch.database.BrowserTable;
import com.baidu.searchbox.bsearch.database.SearchTable;
import com.baidu.searchbox.bsearch.database.StatsTracker;
import com.baidu.searchbox.bsearch.database.TableStateCache;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.search.appsearch.SearchSource;

public class BSearchManager {
    /**
     * Created lazily under the class lock in getInstance.
     */
    public static BSearchManager instance = null;
    /**
     * ClickSuggestionTask reads these fields when it runs; it does not use values captured when
     * the click was scheduled.
     */
    public String clickData = null;
    public String clickPackage = null;
    public Context mContext = null;
    public SQLiteDatabase mDb = null;
    public SourceEntry[] sources = null;

    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
            super(context, name, cursorFactory, version);
            // Stores the context on the outer manager so onUpgrade can build the sources before
            // the constructor does.
            BSearchManager.this.mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A change in version drops the tables instead of migrating them. onCreate is empty,
            // so a new database gets no tables from this helper.
            if (oldVersion != newVersion) {
                // onUpgrade runs inside getWritableDatabase, before the constructor fills sources,
                // so the list is built here from the database handle being upgraded.
                if (BSearchManager.this.sources == null) {
                    BSearchManager.this.sources = new SourceEntry[]{new SourceEntry("applications", "com.android.providers.applications", AppTable.getInstance(BSearchManager.this.mContext, db)), new SourceEntry("browser", "com.android.browser", BrowserTable.getInstance(BSearchManager.this.mContext, db))};
                }
                for (int i = 0; i < BSearchManager.this.sources.length; i++) {
                    db.execSQL("DROP TABLE IF EXISTS " + BSearchManager.this.sources[i].table.getTableName());
                }
                // These two tables have no source entry, but they are dropped as well.
                for (String tableName : new String[]{"contacts_table", "sms_table"}) {
                    db.execSQL("DROP TABLE IF EXISTS " + tableName);
                }
            }
        }
    }

    class SourceEntry {
        public String mAuthority;
        public String packageName;
        public SearchTable table;

        public SourceEntry(String authority, String packageName, SearchTable table) {
            this.mAuthority = authority;
            this.packageName = packageName;
            this.table = table;
        }
    }

    private BSearchManager(Context context) {
        this.mContext = context;
        if (this.mDb == null) {
            // Version 22; opening the database for writing triggers onUpgrade when the stored
            // version differs.
            this.mDb = new DatabaseHelper(this.mContext, "BSearch.db", null, 22).getWritableDatabase();
        }
        // Skipped when onUpgrade has already built the list.
        if (this.sources == null) {
            this.sources = new SourceEntry[]{new SourceEntry("applications", "com.android.providers.applications", AppTable.getInstance(this.mContext, this.mDb)), new SourceEntry("browser", "com.android.browser", BrowserTable.getInstance(this.mContext, this.mDb))};
        }
    }

    /**
     * The context from the first call is kept; later calls get the same instance whatever context
     * they pass.
     */
    public static BSearchManager getInstance(Context context) {
        BSearchManager bSearchManager;
        synchronized (BSearchManager.class) {
            if (instance == null) {
                instance = new BSearchManager(context);
            }
            bSearchManager = instance;
        }
        return bSearchManager;
    }

    public void syncSearchDb() {
        TaskExecutor.execute(new SyncTablesTask(this), "BSearchSyncBSearchDB");
    }

    public Cursor query(SearchSource searchSource, String str, int limit) {
        Cursor cursor = null;
        // Text without any character that containsSearchableChar accepts skips every table.
        if (SearchTextFormatter.containsSearchableChar(str)) {
            for (SourceEntry entry : this.sources) {
                if (entry.mAuthority.equalsIgnoreCase(searchSource.getAuthority())) {
                    cursor = entry.table.query(searchSource, str, limit);
                    break;
                }
            }
        }
        // Never returns null: an authority that matches no source, or a table result of null,
        // becomes an EmptyCursor.
        return cursor == null ? new EmptyCursor() : cursor;
    }

    /**
     * Returns false for an authority that matches no source. Otherwise TableStateCache decides
     * whether the matched table exists.
     */
    public boolean hasTable(SearchSource searchSource) {
        for (int i = 0; i < this.sources.length; i++) {
            if (searchSource.getAuthority().equalsIgnoreCase(this.sources[i].mAuthority)) {
                return TableStateCache.getInstance(this.mContext, this.mDb).tableExists(this.sources[i].table.getTableName());
            }
        }
        return false;
    }

    public void handleIntent(Intent intent, String str) {
    }

    public ComponentName findComponent(String str) {
        // Only strings that contain app_table are resolved, through AppTable. Null, empty or other
        // strings give null.
        return (str == null || str.length() == 0 || !str.contains("app_table")) ? null : AppTable.getInstance(this.mContext, this.mDb).getComponentName(str);
    }

    public void recordClick(String data, String packageInfo) {
        this.clickData = data;
        this.clickPackage = packageInfo;
        // The click is stored before the task is scheduled so the task can read it.
        TaskExecutor.execute(new ClickSuggestionTask(this, packageInfo), "BSearchClickSug");
    }

    public void removeEntry(String str) {
        StatsTracker.getInstance().resetStats(str);
    }
}
