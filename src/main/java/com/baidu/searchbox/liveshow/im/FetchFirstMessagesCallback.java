/*
 * Waits for the live client to signal a refresh for a room, then asks it for a page of that room's
 * messages. The result goes to the subscriber held here, through a listener chosen by login state.
 */
package com.baidu.searchbox.liveshow.im;

import rx.Subscriber;

public class FetchFirstMessagesCallback implements LiveIMManager.RefreshListener {
    public final FetchFirstMessagesOnSubscribe parent;
    public final Subscriber subscriber;

    public FetchFirstMessagesCallback(final FetchFirstMessagesOnSubscribe parent, final Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onRefresh() {
        // Both branches pass the same room id and the same -60 count. Only the client method and
        // the listener type depend on whether the user is logged in.
        if (LiveMessageRepository.isUserLoggedIn(parent.repository)) {
            LiveMessageRepository.getLiveClient(parent.repository)
                    .fetchMessages(parent.roomId, -60, new FetchFirstMessagesListener(this));
        } else {
            LiveMessageRepository.getLiveClient(parent.repository)
                    .fetchMessagesBefore(parent.roomId, -60, new FetchFirstMessagesPullListener(this));
        }
    }
}
