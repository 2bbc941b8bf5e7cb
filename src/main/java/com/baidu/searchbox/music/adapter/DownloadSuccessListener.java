/*
 * Forwards each download state change to the owning MusicAdapter. When the download ends as
 * DOWNLOADED or DOWNLOAD_FAILED, it also reports a download_btn_clk event for the adapter's page,
 * tagged success or failed.
 */
package com.baidu.searchbox.music.adapter;

import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.titan.runtime.Interceptable;

public class DownloadSuccessListener implements DownloadInfoObserver {
    public static Interceptable $ic;
    public final MusicAdapter owner;

    public DownloadSuccessListener(MusicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadStateChanged(DownloadInfo info) {
        Interceptable interceptable = $ic;
        // Skipped entirely when $ic is set and its invokeL returns non-null, so neither the update
        // nor the report happens.
        if (interceptable == null || interceptable.invokeL(31325, this, info) == null) {
            owner.updateDownloadState(false, -1, info.getDownloadState());

            // The state is reported after the adapter update. Any state other than these two
            // updates the adapter but sends no event.
            if (info.getDownloadState() == DownloadState.DOWNLOADED) {
                MusicUbcReporter.reportEvent("download_btn_clk", "", owner.getPage(), "success", null);
            } else if (info.getDownloadState() == DownloadState.DOWNLOAD_FAILED) {
                MusicUbcReporter.reportEvent("download_btn_clk", "", owner.getPage(), "failed", null);
            }
        }
    }
}
