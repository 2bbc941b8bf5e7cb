/*
 * Receives message lists from the room-update stream that LiveTabsPresenter subscribes it to. It
 * reads only the newest (last) message's room info and finds the tab whose start time equals its
 * cast id. It then tells that tab's message list or chat list to remove the messages at the given
 * timestamps.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

public class LatestMessageCallback implements Action1 {

    public final LiveTabsPresenter presenter;
    public LatestMessageCallback(LiveTabsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        List<LiveMessage> messages = (List<LiveMessage>) o;
        onLatestMessage(messages);
    }

    public void onLatestMessage(List<LiveMessage> messages) {
        // Only the last entry is read, so the list must be non-empty.
        LiveMessage m = messages.get(messages.size() - 1);
        if (m.roomInfo != null) {
            PlaybackItem item = presenter.getTabByCastId(m.roomInfo.castId);
            if (item == null || item.mView == null) {
                return;
            }
            // Views of any other type are left unchanged.
            if (item.mView instanceof MessageListView) {
                ((MessageListView)item.mView).removeMessages(m.roomInfo.timestamps);
            } else if (item.mView instanceof ChatListView) {
                ((ChatListView)item.mView).removeMessages(m.roomInfo.timestamps);
            }
        }
    }
}
