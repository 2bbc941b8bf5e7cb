/*
 * Callbacks a row uses to report taps with a built model and long presses with the raw message.
 */
package com.baidu.searchbox.push.action;

import android.view.View;

import com.baidu.searchbox.push.PushMessage;

public interface MsgItemActionListener {
    void onMessageClick(MessageModel message);
    void onMessageLongClick(PushMessage message, View view);
}
