/*
 * Handler that turns message 0 into a toast dismissal on its controller; it runs on the Looper of
 * the thread that created it.
 */
package com.baidu.searchbox.home.tabs;

import android.os.Handler;
import android.os.Message;

public class VoiceToastHandler extends Handler {
    public final HomeVoiceSearchController fragment;

    public VoiceToastHandler(HomeVoiceSearchController fragment2) {
        this.fragment = fragment2;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code is ignored.
        switch (msg.what) {
            case 0:
                HomeVoiceSearchController.hideToast(this.fragment);
                return;
            default:
                return;
        }
    }
}
