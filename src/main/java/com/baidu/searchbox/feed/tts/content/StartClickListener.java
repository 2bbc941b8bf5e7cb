/*
 * Dialog button handler that passes the click on to the bound ModelDownloader's
 * startDownloadModels2; the dialog and button index are not used.
 */
package com.baidu.searchbox.feed.tts.content;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class StartClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final TtsDataHelper.ModelDownloader controller;

    public StartClickListener(TtsDataHelper.ModelDownloader controller) {
        this.controller = controller;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // The call happens only when no interceptor is installed or its invokeLI returns null.
        if (interceptable == null || interceptable.invokeLI(14920, this, dialog, which) == null) {
            this.controller.startDownloadModels2();
        }
    }
}
