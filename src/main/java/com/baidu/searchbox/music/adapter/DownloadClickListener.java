/*
 * Dialog click handler that marks the owning adapter's song as downloading and then starts the
 * download. Both steps run only when no interceptor is installed, or when the installed one
 * returns null for this call.
 */
package com.baidu.searchbox.music.adapter;

import android.content.DialogInterface;

import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.titan.runtime.Interceptable;

public class DownloadClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final MusicAdapter owner;

    public DownloadClickListener(MusicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // If the interceptor returns a non-null result, the whole body is skipped, so neither the
        // state update nor the download happens.
        if (interceptable == null || interceptable.invokeLI(31323, this, dialog, which) == null) {
            // The state is set to DOWNLOADING before startDownload runs. This call passes true and
            // a message resource, unlike the state listeners, which pass false and -1.
            owner.updateDownloadState(true, R.string.mini_player_add_to_download, DownloadState.DOWNLOADING);
            owner.startDownload();
        }
    }
}
