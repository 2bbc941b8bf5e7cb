package com.baidu.searchbox.bsearch.database;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import com.baidu.searchbox.bsearch.PinYinUtil;
import com.baidu.searchbox.search.appsearch.SearchSource;

/**
 * One table of BSearch.db that mirrors a system source (installed apps, browser bookmarks) so the
 * local search can match it by title, pinyin or pinyin initials. Every table has an id column, a
 * title with its pinyin forms, the intent that opens the entry and a click count that orders the
 * results.
 */
public abstract class SearchTable {
    public final Context mContext;
    public final SQLiteDatabase mDb;

    protected SearchTable(Context context, SQLiteDatabase db) {
        this.mContext = context;
        this.mDb = db;
    }

    public abstract String getTableName();

    /** Columns besides the common ones, as "name TYPE" pairs. */
    protected abstract String getExtraColumns();

    /** Rereads the source and rewrites the table; false when the source could not be read. */
    public abstract boolean syncTable();

    /** Looks up the id of the entry a click target names, or gives defaultId when none matches. */
    public abstract int findId(String target, int defaultId);

    /** The action of the intent that opens a result row. */
    protected abstract String getIntentAction();

    /** Creates the table when it does not exist yet. */
    public void prepareSync() {
        mDb.execSQL("CREATE TABLE IF NOT EXISTS " + getTableName()
                + " (id INTEGER PRIMARY KEY, title TEXT, pinyin TEXT, initials TEXT, data TEXT,"
                + " clicks INTEGER DEFAULT 0, " + getExtraColumns() + ")");
    }

    /** A row of the common columns for the given title and intent data. */
    protected ContentValues buildRow(int id, String title, String data) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        String[] pinyin = PinYinUtil.getPinYinParts(title);
        values.put("pinyin", pinyin[0]);
        values.put("initials", pinyin[1]);
        values.put("data", data);
        return values;
    }

    /**
     * Entries whose title, pinyin or initials contain the text, most clicked first, as suggestion
     * rows of the source.
     */
    public Cursor query(SearchSource source, String text, int limit) {
        String like = "%" + text.trim().toLowerCase() + "%";
        return mDb.rawQuery("SELECT id AS _id, title AS " + SearchManager.SUGGEST_COLUMN_TEXT_1
                + ", ? AS " + SearchManager.SUGGEST_COLUMN_INTENT_ACTION
                + ", data AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA
                + ", data AS " + SearchManager.SUGGEST_COLUMN_LAST_ACCESS_HINT
                + " FROM " + getTableName()
                + " WHERE lower(title) LIKE ? OR pinyin LIKE ? OR initials LIKE ?"
                + " ORDER BY clicks DESC, id LIMIT ?",
                new String[]{getIntentAction(), like, like, like, String.valueOf(limit)});
    }

    public void recordClick(String target, int id) {
        mDb.execSQL("UPDATE " + getTableName() + " SET clicks = clicks + 1 WHERE id = ?",
                new Object[]{id});
    }

    /** What names the entry of a row from one sync to the next, so that its clicks are kept. */
    protected String keyOf(ContentValues row) {
        return row.getAsString("data");
    }

    /**
     * Replaces the whole content of the table with the given rows, keeping the click counts of
     * entries that remain, in one transaction.
     */
    protected void replaceRows(Iterable<ContentValues> rows) {
        mDb.beginTransaction();
        try {
            Map<String, Integer> clicks = new HashMap<String, Integer>();
            Cursor cursor = mDb.rawQuery("SELECT * FROM " + getTableName() + " WHERE clicks > 0", null);
            try {
                while (cursor.moveToNext()) {
                    ContentValues old = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, old);
                    clicks.put(keyOf(old), old.getAsInteger("clicks"));
                }
            } finally {
                cursor.close();
            }
            mDb.delete(getTableName(), null, null);
            for (ContentValues row : rows) {
                Integer count = clicks.get(keyOf(row));
                if (count != null) {
                    row.put("clicks", count);
                }
                mDb.insert(getTableName(), null, row);
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }
}
