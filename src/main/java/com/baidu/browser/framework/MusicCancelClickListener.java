/*
 * Dialog button listener that reports a user cancellation to the page's music scheme callback. It
 * sends an error JSON with code "0" and reason "user_cancel" through the frame view.
 */
package com.baidu.browser.framework;

import android.content.DialogInterface;

import com.baidu.searchbox.music.PlayListParams;

public class MusicCancelClickListener implements DialogInterface.OnClickListener {
    public final BdFrameView frameView;
    public final String callback;

    public MusicCancelClickListener(BdFrameView frameView, String callback) {
        this.frameView = frameView;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        frameView.invokeMusicSchemeCallback(callback, PlayListParams.buildErrorJson("0", "user_cancel"));
    }
}
