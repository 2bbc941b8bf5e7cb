/*
 * Runnable that marks messages as read through the IM SDK and then refreshes it, with the activity
 * as the context.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.imsdk.ImSdkManager;

public class PaUpdateTask implements Runnable {

    private final LightBrowserActivity activity;

    private final long paId;

    private final String paIdText;

    public PaUpdateTask(LightBrowserActivity activity, long paId, String paIdText) {
        this.activity = activity;
        this.paId = paId;
        this.paIdText = paIdText;
    }

    @Override
    public void run() {
        // paIdText is parsed with Long.valueOf, so text that is not a decimal long throws
        // NumberFormatException from run.
        ImSdkManager.getInstance(activity).setMsgHasRead(paId, Long.valueOf(paIdText));
        ImSdkManager.getInstance(activity).refresh();
    }
}
