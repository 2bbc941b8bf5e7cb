package com.baidu.searchbox.sync.business.favor.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites (SearchBoxFavor.db) as content: the uris of {@link FavorUris} pick the rows, the
 * account (uid, when uidcheck is set) and the status to leave out (exceptstatus); inserts use the
 * conflict algorithm of the uri. Loaders on these uris are told of every change made through it.
 */
public class FavorProvider extends ContentProvider {
    public static final String AUTHORITY = "com.baidu.searchbox.favor";

    private static final int FAVORS = 1;
    private static final int DIRS = 2;
    private static final int DIR_ITEMS = 3;
    private static final int DATA = 4;
    private static final int DATA_ITEM = 5;
    private static final int CLOSE_DB = 6;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "favors", FAVORS);
        MATCHER.addURI(AUTHORITY, "favors/dir", DIRS);
        MATCHER.addURI(AUTHORITY, "favors/dir/item/*", DIR_ITEMS);
        MATCHER.addURI(AUTHORITY, "favors/data", DATA);
        MATCHER.addURI(AUTHORITY, "favors/data/item/*", DATA_ITEM);
        MATCHER.addURI(AUTHORITY, "favors/db/close", CLOSE_DB);
    }

    static final Uri CHANGE_URI = Uri.parse("content://" + AUTHORITY + "/favors");

    @Override
    public boolean onCreate() {
        return true;
    }

    private SQLiteDatabase db() {
        return FavorDbOpenHelper.getInstance().getWritableDatabase();
    }

    /** The caller's selection joined with what the uri picks; the arguments are added to args. */
    private static String selection(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        StringBuilder where = new StringBuilder();
        List<String> own = new ArrayList<>();
        switch (MATCHER.match(uri)) {
            case FAVORS:
                break;
            case DIRS:
                where.append(FavorTable.datatype.name()).append("='").append(FavorDbHelper.TYPE_DIR).append('\'');
                break;
            case DIR_ITEMS:
                where.append(FavorTable.parent.name()).append("=?");
                own.add(FavorUris.getItemId(uri));
                break;
            case DATA:
                where.append(FavorTable.datatype.name()).append("!='").append(FavorDbHelper.TYPE_DIR).append('\'');
                break;
            case DATA_ITEM:
                where.append(FavorTable.ukey.name()).append("=?");
                own.add(FavorUris.getItemId(uri));
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        if (FavorUris.getUidCheck(uri)) {
            String uid = FavorUris.getUid(uri);
            if (where.length() > 0) {
                where.append(" AND ");
            }
            if (TextUtils.isEmpty(uid)) {
                where.append('(').append(FavorTable.uid.name()).append(" IS NULL OR ").append(FavorTable.uid.name())
                        .append("='')");
            } else {
                where.append(FavorTable.uid.name()).append("=?");
                own.add(uid);
            }
        }
        String exceptStatus = FavorUris.getExceptStatus(uri);
        if (!TextUtils.isEmpty(exceptStatus)) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('(').append(FavorTable.status.name()).append(" IS NULL OR ").append(FavorTable.status.name())
                    .append("!=?)");
            own.add(exceptStatus);
        }
        args.addAll(own);
        if (!TextUtils.isEmpty(selection)) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('(').append(selection).append(')');
            if (selectionArgs != null) {
                for (String arg : selectionArgs) {
                    args.add(arg);
                }
            }
        }
        return where.length() > 0 ? where.toString() : null;
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(CHANGE_URI, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (MATCHER.match(uri) == CLOSE_DB) {
            FavorDbOpenHelper.getInstance().close();
            return null;
        }
        List<String> args = new ArrayList<>();
        String where = selection(uri, selection, selectionArgs, args);
        Cursor cursor = db().query(FavorTable.TABLE_NAME, projection, where, args.toArray(new String[0]), null, null,
                sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), CHANGE_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = MATCHER.match(uri);
        return match == DATA_ITEM ? "vnd.android.cursor.item/favor" : "vnd.android.cursor.dir/favor";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) == UriMatcher.NO_MATCH || MATCHER.match(uri) == CLOSE_DB) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        long rowId = db().insertWithOnConflict(FavorTable.TABLE_NAME, null, values, FavorUris.getConflict(uri));
        if (rowId == -1) {
            return null;
        }
        notifyChange();
        return FavorUris.favorDataItemUri(FavorUris.getUid(uri), FavorUris.getUidCheck(uri),
                values.getAsString(FavorTable.ukey.name()), FavorUris.getExceptStatus(uri), FavorUris.getConflict(uri));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = selection(uri, selection, selectionArgs, args);
        int count = db().updateWithOnConflict(FavorTable.TABLE_NAME, values, where, args.toArray(new String[0]),
                FavorUris.getConflict(uri));
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = selection(uri, selection, selectionArgs, args);
        int count = db().delete(FavorTable.TABLE_NAME, where, args.toArray(new String[0]));
        if (count > 0) {
            notifyChange();
        }
        return count;
    }
}
