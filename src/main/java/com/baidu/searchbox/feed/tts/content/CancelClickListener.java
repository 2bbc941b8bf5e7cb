/*
 * Dialog button handler bound to one ModelDownloader; on click it closes that downloader's
 * progress dialog, then reports failure through the downloader's callback if one is set.
 */
package com.baidu.searchbox.feed.tts.content;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final TtsDataHelper.ModelDownloader controller;

    public CancelClickListener(TtsDataHelper.ModelDownloader controller) {
        this.controller = controller;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is installed or its invokeLI returns null; a
        // non-null result means the click was handled there.
        if (interceptable == null || interceptable.invokeLI(14918, this, dialog, which) == null) {
            // Dismissal happens before onFailure, so the callback always runs after the
            // dialog is closed.
            this.controller.progressDialog.dismiss();
            // With no callback set, the dialog just closes and no failure is reported.
            if (this.controller.callback != null) {
                this.controller.callback.onFailure();
            }
        }
    }
}
