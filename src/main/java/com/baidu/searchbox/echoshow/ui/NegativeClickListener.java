/*
 * Negative button of the no-microphone dialog on Marshmallow and later. It dismisses the dialog
 * without opening settings and ignores a null dialog argument.
 */
package com.baidu.searchbox.echoshow.ui;

import android.content.DialogInterface;

/**
 * Negative clicked
 *
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    private final EchoGuideController controller;

    public NegativeClickListener(EchoGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
