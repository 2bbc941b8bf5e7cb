/*
 * Handler that dismisses the toolbar's toast on message 0.
 */
package com.baidu.searchbox.home;

import android.os.Handler;
import android.os.Message;

public class ToolBarHandler extends Handler {

    public final HomeFeedToolBar toolBar;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
     * built on a thread that has one.
     */
    public ToolBarHandler(HomeFeedToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // What 0 is the dismiss-toast request sent by ToolBarToastDismissRunnable. Other codes are
        // ignored.
        switch (msg.what) {
            case 0:
                HomeFeedToolBar.dismissToast(this.toolBar);
                break;
            default:
                break;
        }
    }
};
