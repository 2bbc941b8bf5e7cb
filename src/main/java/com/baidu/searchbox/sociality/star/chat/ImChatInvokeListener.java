package com.baidu.searchbox.sociality.star.chat;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugin.api.InvokeListener;

/**
 * Handed to the IM plugin with a star group chat. The plugin may send the host messages while the
 * chat is open; the host has nothing to do for them, so each is only logged and gets no answer.
 */
public class ImChatInvokeListener implements InvokeListener {
    private static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = "ImChatInvokeListener";

    @Override
    public String onExecute(String param) {
        if (DEBUG) {
            Log.d(TAG, "star chat message: " + param);
        }
        return null;
    }
}
