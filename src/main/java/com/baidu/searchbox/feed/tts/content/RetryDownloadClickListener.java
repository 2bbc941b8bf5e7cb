package com.baidu.searchbox.feed.tts.content;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

/**
 * Retry button of the network-error dialog: it calls checkNetworkAndDownload; the dialog and which
 * arguments are not used.
 */
public class RetryDownloadClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final TtsDataHelper.ModelDownloader controller;

    public RetryDownloadClickListener(TtsDataHelper.ModelDownloader controller) {
        this.controller = controller;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(14924, this, dialog, which) == null) {
            this.controller.checkNetworkAndDownload();
        }
    }
}
