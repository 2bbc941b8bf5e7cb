/*
 * Adapts an Rx subscription to the message screen: each emitted object is cast to a
 * ChatSessionEvent and handed to the state's chat-session handler.
 */
package com.baidu.searchbox.push;

import rx.functions.Action1;

public class ChatSessionEventAction implements Action1 {
    public final MyMessageMainState state;

    public ChatSessionEventAction(MyMessageMainState state) {
        this.state = state;
    }

    @Override
    public void call(Object obj) {
        handleItem((ChatSessionEvent) obj);
    }

    public void handleItem(ChatSessionEvent chatSessionEvent) {
        this.state.onChatSessionEvent(chatSessionEvent);
    }
}
