/*
 * Marks a public-account message as read through the IM SDK singleton for the stored activity,
 * then asks the SDK to refresh the unread count.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.imsdk.ImSdkManager;

public class PaSubscribeRunnable implements Runnable {

    public final LightBrowserBottomNavigatorActivity activity;
    public final long paId;
    public final String paIdText;

    public PaSubscribeRunnable(
            LightBrowserBottomNavigatorActivity activity, long paId, String paIdText) {
        this.activity = activity;
        this.paId = paId;
        this.paIdText = paIdText;
    }

    @Override
    public void run() {
        // paIdText is parsed with Long.valueOf, so null or non-numeric text throws
        // NumberFormatException and nothing is marked.
        ImSdkManager.getInstance(activity).setMsgHasRead(paId, Long.valueOf(paIdText));
        ImSdkManager.getInstance(activity).refreshUnreadCount();
    }

}
