/*
 * Handles the decline button of the mobile-data prompt during the TTS model download: it closes
 * the controller's progress dialog and reports failure to the controller's callback.
 */
package com.baidu.searchbox.feed.tts.content;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

/**
 * Same behaviour as CancelClickListener: it closes the dialog and notifies the callback.
 */
public class DeclineMobileDataClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final TtsDataHelper.ModelDownloader controller;

    public DeclineMobileDataClickListener(TtsDataHelper.ModelDownloader controller) {
        this.controller = controller;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // The body runs only when no $ic hook is set or the hook returns null for this call.
        if (interceptable == null || interceptable.invokeLI(14922, this, dialog, which) == null) {
            this.controller.progressDialog.dismiss();
            // The callback may be absent; the dialog is closed either way, and onFailure is sent
            // only when a callback exists.
            if (this.controller.callback != null) {
                this.controller.callback.onFailure();
            }
        }
    }
}
