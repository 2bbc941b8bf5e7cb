/*
 * Removes downloaded book rows by gid in two phases: it first reads the matching rows so
 * ReaderManager can clear cached content for each positive gid, then deletes the rows and posts
 * change messages for the Downloading and DownloadUnread tip sources. The selection strings and
 * the arguments both come from SearchBoxDownloadControl helpers built from the same gids array, so
 * their placeholders and values line up.
 */
package com.baidu.searchbox.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.database.SearchBoxDownloadControl.SearchBoxDownloadTable;
import com.baidu.searchbox.newtips.message.NewTipsChangeSourceMessage;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DeleteDownloadsTransaction extends DatabaseTransaction {
    public static Interceptable $ic;

    public final SearchBoxDownloadControl downloadControl;
    public final long[] gids;

    public DeleteDownloadsTransaction(SearchBoxDownloadControl downloadControl, long[] gids) {
        this.downloadControl = downloadControl;
        this.gids = gids;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Let an installed Titan patch take over
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45545, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        Cursor c = null;
        try {
            // The query runs before the delete so the gids can still be read; in the reverse order
            // there would be no rows left to read.
            c = db.query("searchboxdownload", null, SearchBoxDownloadControl.getQuerySelection(gids),
                    SearchBoxDownloadControl.getSelectionArgs(gids), null, null, null);
            if(c != null) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop body is
                // skipped when nothing matches.
                c.moveToFirst();
                while(!c.isAfterLast()) {
                    long gid = c.getLong(c.getColumnIndex(SearchBoxDownloadTable.gid.name()));
                    int readType = c.getInt(c.getColumnIndex(SearchBoxDownloadTable.booktype.name()));
                    // Only gids above 0 are passed to the cache cleanup.
                    if (gid > 0)
                        ReaderManager.getInstance(downloadControl.mContext).postToCleanAllCache(String.valueOf(gid), 0);
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
            // A failure while reading is printed only when DEBUG is set, and it does not stop the
            // delete phase below.
            if (SearchBoxDownloadControl.DEBUG)
                e.printStackTrace();
        } finally {
            // Closing happens in finally so the cursor is released even when iteration throws.
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    if (SearchBoxDownloadControl.DEBUG)
                        e.printStackTrace();
                }
            }
        }
        try {
            db.delete("searchboxdownload",
                    SearchBoxDownloadControl.getDeleteSelection(gids),
                    SearchBoxDownloadControl.getSelectionArgs(gids));
            // Both tip messages are posted only if delete returned without throwing.
            NewTipsChangeSourceMessage.postSourceChange(NewTipsSourceID.Downloading);
            NewTipsChangeSourceMessage.postSourceChange(NewTipsSourceID.DownloadUnread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true whatever the outcome of either phase.
        return true;
    }
}
