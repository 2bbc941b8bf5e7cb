/*
 * Dialog button handler that deletes one downloaded video. It removes the item's download records
 * through SearchBoxDownloadManager, then deletes the matching rows from VideoDownloadDBControl,
 * keyed by the same record ids and the item's videoId. Last, it refreshes the personal home
 * screen.
 */
package com.baidu.searchbox;

import android.content.DialogInterface;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.video.download.DownloadItem;
import com.baidu.searchbox.video.download.VideoDownloadDBControl;
import com.baidu.titan.runtime.Interceptable;

public class DownloadDeleteClickListener implements DialogInterface.OnClickListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final VideoPersonalHomeActivity activity;
    public final DownloadItem item;

    public DownloadDeleteClickListener(VideoPersonalHomeActivity activity, DownloadItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * The button index is not checked, so any dialog button wired to this listener deletes the
     * item.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(18278, this, dialog, which) != null) {
            return;
        }
        // The item's downloads and their files go, then its video rows, as in the downloaded list.
        SearchBoxDownloadManager.getInstance(this.activity).deleteDownload(true, this.item.getRecordIds());
        VideoDownloadDBControl.getInstance(this.activity).deleteDownloads(this.item.getRecordIds(), new String[]{this.item.videoId});
        // The refresh runs after both deletions, so the home screen is rebuilt from the updated
        // state.
        VideoPersonalHomeActivity.refreshHome(this.activity);
    }
}
