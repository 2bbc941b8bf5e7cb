/*
 * When run, invokes the chat through the listener's owner, passing the owner's mUK, an empty
 * string and the owner's jsCallback.
 */
package com.baidu.searchbox.account.im;

public class EnterStarRoomInvokeChatTask implements Runnable {
    public final StarRoomLoginStateListener listener;

    public EnterStarRoomInvokeChatTask(StarRoomLoginStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.invokeChat(listener.owner.mUK,"",listener.owner.jsCallback);
    }
}
