/*
 * Builds one new searchboxdownload row from an OnlineBookInfo and inserts it with booktype 1 and
 * download_id -1. Only a reference to the book object is kept, and its getters are read when
 * performTransaction runs, so the stored values are whatever the book holds at that moment. A
 * non-null result from the static Titan hook replaces the whole insert.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.SearchBoxDownloadControl.SearchBoxDownloadTable;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class InsertBookTransaction extends DatabaseTransaction {
    public static Interceptable $ic;

    public final SearchBoxDownloadControl downloadControl;
    public final OnlineBookInfo bookAd;

    public InsertBookTransaction(SearchBoxDownloadControl downloadControl,
                                 OnlineBookInfo bookAd) {
        this.downloadControl = downloadControl;
        this.bookAd = bookAd;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Let an installed Titan patch take over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45553, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            // Any exception from a getter or from building the values, such as a null bookAd,
            // lands in the catch and gives false.
            ContentValues values = new ContentValues();
            values.put(SearchBoxDownloadTable.autobuy.name(), bookAd.getNovelName());
            values.put(SearchBoxDownloadTable.bookauthor.name(), bookAd.getAuthor());
            values.put(SearchBoxDownloadTable.booknewchapter.name(), bookAd.getNewChapter());
            values.put(SearchBoxDownloadTable.bookname.name(), bookAd.getBookName());
            values.put(SearchBoxDownloadTable.bookcoverurl.name(), bookAd.getUrl());
            values.put(SearchBoxDownloadTable.gid.name(), bookAd.getGid());
            // The stored gap is an absolute difference, so order does not matter: response 1000
            // with update 400 gives 600, and response 400 with update 1000 also gives 600.
            values.put(SearchBoxDownloadTable.bookneednewtime.name(),
                    Math.abs(bookAd.getResponseTime() - bookAd.getUpdateTime()));
            values.put(SearchBoxDownloadTable.bookupdatetime.name(), bookAd.getUpdateTime());
            values.put(SearchBoxDownloadTable.booksrc.name(), bookAd.getNovelSrc());
            values.put(SearchBoxDownloadTable.bookreadtime.name(), bookAd.getReadTime());
            values.put(SearchBoxDownloadTable.bookaccesstime.name(), bookAd.getAccessTime());
            // Booktype 1 sets these rows apart from the rows InsertOnlineBookTransaction writes
            // with 2. DeleteByGidTransaction removes only negative types, so it never removes
            // these.
            values.put(SearchBoxDownloadTable.booktype.name(), 1);
            values.put(SearchBoxDownloadTable.contenttype.name(), bookAd.getContentType());
            values.put(SearchBoxDownloadTable.viewprogress.name(), bookAd.getViewProgress());
            values.put(SearchBoxDownloadTable.viewposition.name(), bookAd.getViewPosition());
            values.put(SearchBoxDownloadTable.bookdownloadinfo.name(), bookAd.getDownloadInfo());
            values.put(SearchBoxDownloadTable.download_id.name(), -1);
            values.put(SearchBoxDownloadTable.bookfree.name(), bookAd.getFree());
            values.put(SearchBoxDownloadTable.txtid.name(), bookAd.getTxtId());
            // SQLiteDatabase.insert reports a failure by returning -1 rather than throwing. That
            // value is ignored here, so true can come back with no row added.
            db.insert("searchboxdownload", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
