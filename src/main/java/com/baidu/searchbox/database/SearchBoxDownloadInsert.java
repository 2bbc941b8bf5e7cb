/*
 * Turns one OnlineBookInfo into a new row of the searchboxdownload table. The constructor only
 * stores the control object and the item, and performTransaction reads the item's getters when the
 * transaction runs. Each value goes into a column named by a SearchBoxDownloadTable constant, and
 * then the row is inserted. When the static $ic is set and returns a non-null result for id 45557,
 * that result's boolean is returned and no row is written.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Insert downloadBook to searchboxdownload table.
 */
public class SearchBoxDownloadInsert extends DatabaseTransaction {
    public static Interceptable $ic;
    /**
     * Kept with the transaction but not read by performTransaction.
     */
    public final SearchBoxDownloadControl searchBoxDownloadControl;
    public final OnlineBookInfo downloadItem;

    public SearchBoxDownloadInsert(
            SearchBoxDownloadControl control, OnlineBookInfo downloadItem) {
        this.searchBoxDownloadControl = control;
        this.downloadItem = downloadItem;
    }

    /**
     * Builds one searchboxdownload row from downloadItem and inserts it. Any exception is printed
     * and the result is false.
     */
    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A null InterceptResult falls through to the normal insert; only a non-null result
            // skips it.
            InterceptResult result = interceptable.invokeL(45557, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            ContentValues cValues = new ContentValues();

            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.bookauthor.name(), downloadItem.getAuthor());
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.booknewchapter.name(),
                    downloadItem.getNewChapter());
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.bookname.name(), downloadItem.getBookName());
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.bookcoverurl.name(), downloadItem.getUrl());
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.gid.name(), downloadItem.getGid());
            // Stores the distance between response and update time whatever its sign: response
            // 5000 and update 3000 give 2000, and swapping them also gives 2000.
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.bookneednewtime.name(),
                    Math.abs(downloadItem.getResponseTime() - downloadItem.getUpdateTime()));
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.bookupdatetime.name(),
                    downloadItem.getUpdateTime());
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.booksrc.name(), downloadItem.getNovelSrc());
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.bookreadtime.name(),
                    downloadItem.getReadTime());
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.bookaccesstime.name(),
                    downloadItem.getAccessTime());
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.booktype.name(), downloadItem.getType());
            // New rows always start with viewprogress and download_id set to -1 rather than taken
            // from the item.
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.viewprogress.name(), -1);
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.bookdownloadinfo.name(),
                    downloadItem.getDownloadInfo());
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.download_id.name(), -1);
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.bookfree.name(), downloadItem.getFree());
            cValues.put(SearchBoxDownloadControl.SearchBoxDownloadTable.txtid.name(), downloadItem.getTxtId());

            // The row id returned by insert is not examined, so the method returns true whenever
            // no exception is thrown.
            db.insert("searchboxdownload", null, cValues);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
