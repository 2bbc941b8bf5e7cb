/*
 * Inserts a searchboxdownload row for an online book, taking most columns from an OnlineBookInfo
 * and fixing booktype to 2, viewprogress to -1 and download_id to -1. Unlike
 * InsertBookTransaction, it writes no autobuy, contenttype or viewposition, so those columns get
 * what the table gives an omitted column. When the Titan hook is set and returns a result, that
 * result replaces the insert.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.SearchBoxDownloadControl.SearchBoxDownloadTable;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class InsertOnlineBookTransaction extends DatabaseTransaction {
    public static Interceptable $ic;

    public final SearchBoxDownloadControl downloadControl;
    public final OnlineBookInfo bookAd;

    public InsertOnlineBookTransaction(SearchBoxDownloadControl downloadControl,
                                       OnlineBookInfo bookAd) {
        this.downloadControl = downloadControl;
        this.bookAd = bookAd;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Let an installed Titan patch take over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45555, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            // A null bookAd or a getter that throws lands in the catch, and the method returns
            // false.
            ContentValues values = new ContentValues();
            values.put(SearchBoxDownloadTable.bookauthor.name(), bookAd.getAuthor());
            values.put(SearchBoxDownloadTable.booknewchapter.name(), bookAd.getNewChapter());
            values.put(SearchBoxDownloadTable.bookname.name(), bookAd.getBookName());
            values.put(SearchBoxDownloadTable.bookcoverurl.name(), bookAd.getUrl());
            values.put(SearchBoxDownloadTable.gid.name(), bookAd.getGid());
            // As in the book insert, the absolute gap is stored: response 900 with update 1200
            // gives 300.
            values.put(SearchBoxDownloadTable.bookneednewtime.name(),
                    Math.abs(bookAd.getResponseTime() - bookAd.getUpdateTime()));
            values.put(SearchBoxDownloadTable.bookupdatetime.name(), bookAd.getUpdateTime());
            values.put(SearchBoxDownloadTable.booksrc.name(), bookAd.getNovelSrc());
            values.put(SearchBoxDownloadTable.bookreadtime.name(), bookAd.getReadTime());
            values.put(SearchBoxDownloadTable.bookaccesstime.name(), bookAd.getAccessTime());
            values.put(SearchBoxDownloadTable.booktype.name(), 2);
            // A fixed -1 progress is stored instead of the book's own value, whereas
            // InsertBookTransaction copies getViewProgress.
            values.put(SearchBoxDownloadTable.viewprogress.name(), -1);
            values.put(SearchBoxDownloadTable.bookdownloadinfo.name(), bookAd.getDownloadInfo());
            values.put(SearchBoxDownloadTable.download_id.name(), -1);
            values.put(SearchBoxDownloadTable.bookfree.name(), bookAd.getFree());
            values.put(SearchBoxDownloadTable.txtid.name(), bookAd.getTxtId());
            // A failed insert returns -1 instead of throwing, and that result is discarded, so
            // true does not prove that a row was added.
            db.insert("searchboxdownload", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
