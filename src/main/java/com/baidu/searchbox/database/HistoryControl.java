package com.baidu.searchbox.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The search history in SearchBox.db: one "shortcuts" row an entry (a query typed, or a result
 * of a local search source), keyed by intent_key, and one "clicklog" row each time it was used.
 * A query's history is its shortcuts with their latest click, newest first.
 */
public class HistoryControl extends DBControl {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /** The columns of "shortcuts"; queries list them in this order. */
    public enum Shortcuts {
        intent_key, source, source_version_code, format, title, description, description_url, icon1,
        icon2, intent_action, intent_data, intent_query, intent_extradata, shortcut_id, is_zhida,
        zhida_viplevel, zhida_vipicon, zhida_typeicon, zhida_command;

        public static final String[] COLUMNS = names(values());
    }

    /** The columns of "clicklog"; queries list them in this order, after the shortcut columns. */
    public enum ClickLog {
        _id, intent_key, query, hit_time, source;

        public static final String[] COLUMNS = names(values());
    }

    /** One shortcut by its key. */
    public static final String SHORTCUT_SELECTION = "intent_key=?";
    /** One typed query by its key: only entries of the web source are typed. */
    public static final String DELETE_SHORTCUT_SELECTION = "intent_key=? AND source='web'";
    /** Every typed query. */
    public static final String CLEAR_SHORTCUTS_SELECTION = "source='web'";

    private static volatile HistoryControl sInstance;
    private volatile boolean mDataChanged;
    private volatile boolean mShortcutsChanged;

    private static String[] names(Enum<?>[] values) {
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            names[i] = values[i].name();
        }
        return names;
    }

    protected HistoryControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    public static HistoryControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HistoryControl.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    Executor executor = Executors.newSingleThreadExecutor();
                    sInstance = new HistoryControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                }
            }
        }
        return sInstance;
    }

    public static void setDataChanged(HistoryControl control, boolean changed) {
        control.mDataChanged = changed;
    }

    public static void setShortcutsChanged(HistoryControl control, boolean changed) {
        control.mShortcutsChanged = changed;
    }

    private static String joinedColumns() {
        StringBuilder sb = new StringBuilder();
        for (String column : Shortcuts.COLUMNS) {
            sb.append("s.").append(column).append(',');
        }
        for (String column : ClickLog.COLUMNS) {
            sb.append("c.").append(column).append(',');
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * The entries whose query starts with query (every entry for an empty one), of the given source
     * (every source for null), newest first; each row holds the shortcut columns and then the
     * columns of its latest click. The caller closes the cursor.
     */
    public Cursor queryHistory(String query, String source) {
        StringBuilder sql = new StringBuilder("SELECT ").append(joinedColumns())
                .append(" FROM shortcuts s JOIN clicklog c ON c._id = (SELECT MAX(_id) FROM clicklog"
                        + " WHERE intent_key = s.intent_key) WHERE c.query LIKE ? ESCAPE '\\'");
        String prefix = query == null ? "" : query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        String[] args;
        if (source != null) {
            sql.append(" AND s.source = ?");
            args = new String[]{prefix + "%", source};
        } else {
            args = new String[]{prefix + "%"};
        }
        sql.append(" ORDER BY c.hit_time DESC");
        return mOpenHelper.getReadableDatabase().rawQuery(sql.toString(), args);
    }

    /** The latest clicks, newest first, at most limit of them. The caller closes the cursor. */
    public Cursor queryClickLogs(int limit) {
        return mOpenHelper.getReadableDatabase().query("clicklog", ClickLog.COLUMNS, null, null, null, null,
                ClickLog.hit_time.name() + " DESC", String.valueOf(limit));
    }

    /** The key of an item's entry: its shortcut id, else its query. */
    private static String keyOf(SuggestionItem item) {
        if (item == null) {
            return null;
        }
        return !TextUtils.isEmpty(item.shortcutId) ? item.shortcutId : item.getQuery();
    }

    /** Removes the item's entry, whatever its source. */
    public void deleteHistory(SuggestionItem item) {
        String key = keyOf(item);
        if (!TextUtils.isEmpty(key)) {
            runTransaction(new DeleteShortcutTransaction(this, null, new String[]{key}));
        }
    }

    /** Removes the item's entry when it is a typed query. */
    public void deleteTypedHistory(SuggestionItem item) {
        String key = keyOf(item);
        if (!TextUtils.isEmpty(key)) {
            runTransaction(new ShortcutDeleteTransaction(this, new String[]{key}, null));
        }
    }

    /** Removes an entry whose source no longer has its shortcut. */
    public void removeShortcut(SuggestionItem item) {
        deleteHistory(item);
    }

    /** Empties the history. */
    public void clearHistory() {
        runTransaction(new ClearHistoryTransaction(this));
        mDataChanged = true;
    }

    private Cursor lastClick() {
        return mOpenHelper.getReadableDatabase().query("clicklog", ClickLog.COLUMNS, null, null, null, null,
                ClickLog.hit_time.name() + " DESC", "1");
    }

    /** The query of the latest click, or null when there is none. */
    public String getLastQuery() {
        Cursor cursor = lastClick();
        try {
            return cursor.moveToFirst() ? cursor.getString(ClickLog.query.ordinal()) : null;
        } finally {
            cursor.close();
        }
    }

    /** The time of the latest click, or 0 when there is none. */
    public long getLastQueryTime() {
        Cursor cursor = lastClick();
        try {
            return cursor.moveToFirst() ? cursor.getLong(ClickLog.hit_time.ordinal()) : 0L;
        } finally {
            cursor.close();
        }
    }
}
