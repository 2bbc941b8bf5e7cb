/*
 * Single close button of the no-microphone dialog below Marshmallow. Clicking only dismisses the
 * dialog, and a null dialog argument is skipped.
 */
package com.baidu.searchbox.echoshow.ui;

import android.content.DialogInterface;

/**
 * Close clicked listener
 *
 */
public class CloseClickListener implements DialogInterface.OnClickListener {
    private final EchoGuideController controller;

    public CloseClickListener(EchoGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
