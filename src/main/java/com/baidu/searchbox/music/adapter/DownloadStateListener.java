/*
 * Relays each download state change to the owning MusicAdapter by calling updateDownloadState with
 * false, -1 and the new state. A null info is ignored.
 */
package com.baidu.searchbox.music.adapter;

import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.titan.runtime.Interceptable;

public class DownloadStateListener implements DownloadInfoObserver {
    public static Interceptable $ic;
    public final MusicAdapter owner;

    public DownloadStateListener(MusicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadStateChanged(DownloadInfo info) {
        Interceptable interceptable = $ic;
        // The body runs only when $ic is unset or its invokeL returns null. A non-null result
        // skips the adapter update entirely.
        if (interceptable == null || interceptable.invokeL(31327, this, info) == null) {
            if (info == null) {
                return;
            }

            DownloadState state = info.getDownloadState();
            owner.updateDownloadState(false, -1, state);
        }
    }
}
