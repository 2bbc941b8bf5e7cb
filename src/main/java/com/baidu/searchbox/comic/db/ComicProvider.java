/*
 * Serves the comic shelf and reading-history tables to content resolvers for reading. URI_MATCHER
 * maps a content URI to a code, query turns that code into a table name, and getDatabase picks the
 * database holding that table. The returned cursor is bound to the same URI so observers can learn
 * of changes.
 */
package com.baidu.searchbox.comic.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
public class ComicProvider extends ContentProvider {

	/**
	 * Built from the running app's package name, so both URIs and the matcher entries must be
	 * derived from it rather than written out.
	 */
	public static final String AUTHORITY = AppContextHolder.getPackageName()
			+ ".baidusearch_comics";

	/**
	 * The path segment is "boocomic_shelf" but query resolves it to the table "comic_shelf"; this
	 * URI, its matcher entry and the switch must change together.
	 */
	public static final Uri SHELF_URI = Uri.parse("content://" + AUTHORITY
			+ "/boocomic_shelf");
	public static final Uri HISTORY_URI = Uri.parse("content://" + AUTHORITY
			+ "/comic_history");

	private static final int SHELF = 1;
	private static final int HISTORY = 2;

	public static final UriMatcher URI_MATCHER;
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI(AUTHORITY, "boocomic_shelf", SHELF);
		URI_MATCHER.addURI(AUTHORITY, "comic_history", HISTORY);
	}

	public int mUid;

	public ComicProvider() {
	}

	@Override
			public boolean onCreate() {
		mUid = android.os.Process.myUid();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// A URI not added to URI_MATCHER yields NO_MATCH, which reaches the default branch and
		// throws.
		int type = URI_MATCHER.match(uri);
		// Holds the caller's selection, if any; when empty every row of the table is returned.
		StringBuilder whereString = new StringBuilder();
		if (!TextUtils.isEmpty(selection)) {
			whereString.append(selection);
		}
		String table = null;
		Uri matchUri;
		switch (type) {
		case SHELF:
			table = "comic_shelf";
			matchUri = SHELF_URI;
			break;
		case HISTORY:
			table = "comic_history";
			matchUri = HISTORY_URI;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI");
		}

		SQLiteDatabase db = getDatabase(table);
			Cursor cursor = db.query(table, projection, whereString.toString(),
					selectionArgs, null, null, sortOrder);
			// A notifyChange on the matched URI then reaches observers registered on this cursor,
			// such as the loaders' ForceLoadContentObserver.
			cursor.setNotificationUri(getContext().getContentResolver(),
					matchUri);


		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		String type;
		switch (URI_MATCHER.match(uri)) {
		case SHELF:
			type = "vnd.android.cursor.dir/comic_bookshelf";
			break;
		case HISTORY:
			type = "vnd.android.cursor.dir/comic_history";
			break;
		default:
			throw new IllegalArgumentException("Unknown URL");
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

	/**
	 * Only "comic_shelf" selects ShelfDatabase; any other name, including "comic_history", is
	 * served by HistoryDatabase, and both return readable handles.
	 */
	private static SQLiteDatabase getDatabase(String table) {
		return TextUtils.equals(table, "comic_shelf")
				? ShelfDatabase.getDefaultInstance().getReadableDatabase()
				: HistoryDatabase.getDefaultInstance().getReadableDatabase();
	}

}
