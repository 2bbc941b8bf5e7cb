/*
 * Rx callback for the fetchListE stream. It reads the first message's room info and finds the tab
 * whose start time equals its cast id. If that tab holds a MessageListView, it updates the view's
 * top message.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

public class RoomStatusCallback implements Action1 {

    public final LiveTabsPresenter presenter;
    public RoomStatusCallback(LiveTabsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        List<LiveMessage> messages = (List<LiveMessage>) o;
        onRoomStatus(messages);
    }

    public void onRoomStatus(List<LiveMessage> messages) {
        // Null or empty lists are ignored, and entries after the first are never read.
        if (messages == null || messages.size() == 0) {
            return;
        }
        LiveMessage message = messages.get(0);
        if (message.roomInfo != null) {
            PlaybackItem item = presenter.getTabByCastId(message.roomInfo.castId);
            if (item != null && item.mView != null && item.mView instanceof MessageListView) {
                MessageListView mView = (MessageListView)item.mView;
                // Actions 1 and 2 differ only in the flag passed to the view; any other action
                // leaves the view unchanged.
                if (message.roomInfo.action == 1) {
                    mView.updateTopMessage(message.roomInfo.liveMessage, false);
                } else if (message.roomInfo.action == 2) {
                    mView.updateTopMessage(message.roomInfo.liveMessage, true);
                }
            }
        }
    }
}
