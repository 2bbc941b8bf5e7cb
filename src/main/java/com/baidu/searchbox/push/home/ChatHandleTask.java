/*
 * Background job run after a long-press on a chat entry. It asks the handler to clear chat
 * sessions, then reports the outcome through the handler's long-click notification: state 1 on
 * success and 0 on failure.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageItemHandler;

public class ChatHandleTask implements Runnable {

    public final ChatMessageHandler handler;
    public final MyMessageItem message;
    public final MyMessageItemHandler.MyMessageItemListener callback;


    public ChatHandleTask(ChatMessageHandler handler, MyMessageItem message,
            MyMessageItemHandler.MyMessageItemListener callback) {
        this.handler = handler;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        // ChatMessageHandler.onLongClick hands this task to TaskExecutor, so the clear and the
        // listener notification both run on the thread that executor uses.
        boolean cleared = ChatMessageHandler.clearChatSessionsOf(handler);
        if (cleared) {
            ChatMessageHandler.dispatchLongClicked(handler, 1, message, callback);
        } else {
            ChatMessageHandler.dispatchLongClickFailed(handler, 0, message, callback);
        }
    }
}
