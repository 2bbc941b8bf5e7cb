/*
 * Runs content-provider queries over the bookmark and bookmark-directory tables and turns their
 * rows into BookmarkItem and BookmarkDir objects. getBookmarkDirs goes through queryDirs.
 * getBookmarks queries the provider directly and reads columns by their position in
 * bookmarkColumns. Every public static method first consults the shared $ic interceptor, and a
 * non-null InterceptResult is returned in place of the method's own work. The directory-name
 * strings are read from resources when the class initializes, so the application context holder
 * must be ready before first use.
 */
package com.baidu.searchbox.bookmark.favor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.VisitedSiteControl;
import com.baidu.searchbox.ng.browser.explore.url.ExploreUrl;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.ParseException;

public final class BookmarkQueries {
    public static Interceptable $ic;
    /**
     * Read once at class initialization; BookmarkItem.directory starts with this value.
     */
    public static String rootDirName = AppContextHolder.getAppContext().getString(R.string.root_dir);
    public static String favorRootDirName = AppContextHolder.getAppContext().getString(R.string.favor_root_dir);
    public static String iosRootDirOld = AppContextHolder.getAppContext().getString(R.string.ios_root_dir_old);
    public static String iosRootDirNew = AppContextHolder.getAppContext().getString(R.string.ios_root_dir_new);
    public static final String TAG = BookmarkQueries.class.getSimpleName();
    /**
     * Queries go to the /bookmarks or /bookmarksdir path under the provider authority.
     */
    public static final Uri bookmarksUri = Uri.parse("content://" + BookmarkProvider.AUTHORITY + "/bookmarks");
    public static final Uri dirsUri = Uri.parse("content://" + BookmarkProvider.AUTHORITY + "/bookmarksdir");
    public static final String[] httpPrefixes = {"http:", "https:", "rtsp:"};

    /**
     * Column names are the enum constant names of VisitedSiteControl.BookmarksTable, so renaming a
     * constant changes the name used in queries.
     */
    public static class BookmarkColumns implements BaseColumns {
        public static Interceptable $ic;
        public static final String BOOKMARK = VisitedSiteControl.BookmarksTable.bookmark.name();
        public static final String DATE = VisitedSiteControl.BookmarksTable.date.name();
        public static final String DIRECTORY_COLUMN = VisitedSiteControl.BookmarksTable.directory.name();
        public static final String ID = VisitedSiteControl.BookmarksTable._id.name();
        public static final String TITLE = VisitedSiteControl.BookmarksTable.title.name();
        public static final String URL = VisitedSiteControl.BookmarksTable.url.name();
        public static final String VISITS_COLUMN = VisitedSiteControl.BookmarksTable.visits.name();
        public static final String CREATED_COLUMN = VisitedSiteControl.BookmarksTable.created.name();
        public static final String FAVICON_COLUMN = VisitedSiteControl.BookmarksTable.favicon.name();
        public static final String DESCRIPTION = VisitedSiteControl.BookmarksTable.description.name();
        public static final String HOST = VisitedSiteControl.BookmarksTable.host.name();
    }

    /**
     * One bookmark row. By default the directory is the root name, the bookmark flag is 1 and the
     * date is 0.
     */
    public static class BookmarkItem implements Serializable {
        public static Interceptable $ic;
        public long created;
        public String description;
        public int id;
        public int visits;
        public String favicon = null;
        public String url = null;
        public String host = null;
        public String directory = BookmarkQueries.rootDirName;
        public String title = null;
        public long date = 0;
        public int bookmark = 1;

        /**
         * Writes the field directly and returns the value. Unlike setUrl, assignUrl does not
         * recompute host, so getBookmarks assigns host from its own column.
         */
        public static String assignHost(BookmarkItem item, String host) {
            item.host = host;
            return host;
        }

        public static String assignUrl(BookmarkItem item, String url) {
            item.url = url;
            return url;
        }

        public String getUrl() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // If the interceptor returns a result, its objValue replaces the stored field.
                InterceptResult result = interceptable.invokeV(41426, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return this.url;
        }

        public void setUrl(String url) {
            Interceptable interceptable = $ic;
            // The body runs only when there is no interceptor or it returns null.
            if (interceptable == null || interceptable.invokeL(41427, this, url) == null) {
                this.url = url;
                // A null or empty url also clears host, so an old host is not kept.
                if (TextUtils.isEmpty(this.url)) {
                    this.host = null;
                    return;
                }
                try {
                    this.host = new ExploreUrl(this.url).getHostAddress();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * getBookmarkDirs fills only name, so id keeps its default of 0.
     */
    public static class BookmarkDir implements Serializable {
        public static Interceptable $ic;
        public long id;
        public String name;
    }

    /**
     * Only static members are used, so no instances are made.
     */
    private BookmarkQueries() {
    }

    public static Cursor queryDirs(Context context, ContentResolver cr, String where, String[] whereArgs, String sortOrder) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(41430, null,
                    new Object[]{context, cr, where, whereArgs, sortOrder});
            if (result != null) {
                return (Cursor) result.objValue;
            }
        }
        // Returns null rather than a cursor when there is no resolver. context is only passed on
        // to the interceptor.
        if (cr == null) {
            return null;
        }
        return cr.query(dirsUri, dirColumns, where, whereArgs, sortOrder);
    }

    public static Cursor queryBookmarks(Context context, ContentResolver cr, String where, String[] whereArgs, String sortOrder, String limit) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(41431, null,
                    new Object[]{context, cr, where, whereArgs, sortOrder, limit});
            if (result != null) {
                return (Cursor) result.objValue;
            }
        }
        if (cr == null) {
            return null;
        }
        // The default filter keeps rows with positive visits and date. A row with visits 3 and a
        // positive date is returned, while visits 0 is dropped.
        if (TextUtils.isEmpty(where)) {
            where = BookmarkColumns.VISITS_COLUMN + " > 0 AND " + BookmarkColumns.DATE + " > 0";
        }
        if (TextUtils.isEmpty(sortOrder)) {
            // The default order is newest first. The trailing space matters because limit is
            // appended directly: "date DESC " plus "LIMIT 10" gives "date DESC LIMIT 10".
            sortOrder = BookmarkColumns.DATE + " DESC ";
        }
        // sortOrder and limit are joined into one sort string, so limit must be a raw SQL suffix.
        // A caller-supplied sortOrder needs its own separating space.
        return cr.query(bookmarksUri, bookmarkColumns, where, whereArgs, sortOrder + limit);
    }

    public static boolean isHttpUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41434, null, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (url == null) {
            return false;
        }
        for (int i = 0; i < httpPrefixes.length; i++) {
            if (url.startsWith(httpPrefixes[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order here is a contract: getBookmarks reads by index, from 0 for _id through 10 for
     * favicon.
     */
    public static final String[] bookmarkColumns = {"_id", BookmarkColumns.DIRECTORY_COLUMN, BookmarkColumns.TITLE, BookmarkColumns.URL, BookmarkColumns.HOST, BookmarkColumns.VISITS_COLUMN, BookmarkColumns.DATE, BookmarkColumns.CREATED_COLUMN, BookmarkColumns.DESCRIPTION, BookmarkColumns.BOOKMARK, BookmarkColumns.FAVICON_COLUMN};
    /**
     * getBookmarkDirs reads only index 1, the name column.
     */
    public static final String[] dirColumns = {"_id", "name", "created"};

    public static List<BookmarkDir> getBookmarkDirs(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41432, null, context);
            if (result != null) {
                return (List<BookmarkDir>) result.objValue;
            }
        }
        List<BookmarkDir> bookmarkDirsList = new ArrayList<>();
        // Fetches every directory in the provider's default order. context must be non-null
        // because its resolver is fetched here.
        Cursor cursor = queryDirs(context, context.getContentResolver(), null, null, null);
        if (cursor == null) {
            // A null cursor yields null, not an empty list, so callers can tell a failed query
            // from no rows.
            return null;
        }
        int dirNum = cursor.getCount();
        // With zero rows the loop is skipped and an empty list is returned.
        if (dirNum > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                BookmarkDir dir = new BookmarkDir();
                dir.name = cursor.getString(1);
                bookmarkDirsList.add(dir);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return bookmarkDirsList;
    }

    public static List<BookmarkItem> getBookmarks(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41433, null, context);
            if (result != null) {
                return (List<BookmarkItem>) result.objValue;
            }
        }
        List<BookmarkItem> list = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            return null;
        }
        // Builds the filter "bookmark = 1" from the column name.
        StringBuilder whereClause = new StringBuilder(BookmarkColumns.BOOKMARK);
        whereClause.append(" = ");
        whereClause.append(1);
        // Unlike queryBookmarks, this query has no visits or date filter and no explicit sort, so
        // rows come in the provider's default order.
        Cursor cursor = cr.query(bookmarksUri, bookmarkColumns, whereClause.toString(), null, null);
        if (cursor == null) {
            return null;
        }
        int itemNum = cursor.getCount();
        if (itemNum > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                BookmarkItem item = new BookmarkItem();
                item.id = cursor.getInt(0);
                item.directory = cursor.getString(1);
                item.title = cursor.getString(2);
                // assignUrl is used instead of setUrl, so host comes from the stored column rather
                // than being parsed again from the URL.
                BookmarkItem.assignUrl(item, cursor.getString(3));
                BookmarkItem.assignHost(item, cursor.getString(4));
                item.visits = cursor.getInt(5);
                item.date = cursor.getLong(6);
                item.created = cursor.getLong(7);
                item.description = cursor.getString(8);
                // Index 9, the bookmark flag, is not read. item.bookmark keeps its default of 1,
                // which matches the where filter.
                item.favicon = cursor.getString(10);
                list.add(item);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }
}
