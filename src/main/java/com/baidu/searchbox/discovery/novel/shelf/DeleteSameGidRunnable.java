/*
 * Background job that walks a map from gid to download id. For each entry it removes the matching
 * database record through the download control. Where the id is zero or more, it also removes the
 * download itself. Keys and values are cast to Long as they are read, so the map must hold only
 * Long entries.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;

import java.util.HashMap;

public class DeleteSameGidRunnable implements Runnable {

    public final NovelShelfManager mOwner;
    public final HashMap mGidToDownloadId;
    public final Context context;

    public DeleteSameGidRunnable(NovelShelfManager owner, HashMap gidToDownloadId, 
            Context context) {
        mOwner = owner;
        mGidToDownloadId = gidToDownloadId;
        this.context = context;
    }

    @Override
    public void run() {
        for (Object gidObj : mGidToDownloadId.keySet()) {
            Long gid = (Long)gidObj;
            Long downloadId = (Long) mGidToDownloadId.get(gid);
            SearchBoxDownloadControl.getInstance(context).deleteSameGidItem(gid, downloadId);
            // A negative download id means only the database record is dropped; the value must be
            // non-null, since this comparison unboxes it.
            if (downloadId >= 0) {
                SearchBoxDownloadManager.getInstance(context).deleteDownloadOnly(false, downloadId);
            }
            if (AppContextHolder.DEBUG) 
                Log.d(NovelShelfManager.TAG, "del same gid item success gid = " +
                                gid + " downloadId = " + downloadId);
        }
    }
}
