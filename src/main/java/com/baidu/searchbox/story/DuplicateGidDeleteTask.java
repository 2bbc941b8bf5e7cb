/*
 * Cleans up duplicate download records for novels, one gid at a time, on whatever thread runs it.
 * For each entry in the map, the download-control database drops the other items with the same
 * gid. If the paired download id is not negative, the download manager also deletes that
 * download's record.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public final class DuplicateGidDeleteTask implements Runnable {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;
    public final Context context;
    /**
     * Maps each gid to the download id to keep or remove for it. The task only reads this map, so
     * the caller owns it and should not change it while run() is iterating.
     */
    public final HashMap<Long, Long> gidDownloadMap;

    public DuplicateGidDeleteTask(HashMap<Long, Long> gidDownloadMap, Context context) {
        this.gidDownloadMap = gidDownloadMap;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48950, this) != null) {
            return;
        }
        // Each entry is handled on its own. One gid's database delete runs, then its download
        // delete, before the next gid starts.
        for (Long gid : this.gidDownloadMap.keySet()) {
            Long downloadId = this.gidDownloadMap.get(gid);
            SearchBoxDownloadControl.getInstance(this.context).deleteSameGidItem(gid.longValue(), downloadId.longValue());
            // A negative download id skips the manager call, so only the same-gid database cleanup
            // happens. For example, with gid 7 mapped to -1, only deleteSameGidItem(7, -1) runs.
            if (downloadId.longValue() >= 0) {
                SearchBoxDownloadManager.getInstance(this.context).deleteDownloadOnly(false, downloadId);
            }
            if (NovelUtility.DEBUG) {
                Log.d(NovelUtility.TAG, "del same gid item success gid = " + gid + " downloadId = " + downloadId);
            }
        }
    }
}
