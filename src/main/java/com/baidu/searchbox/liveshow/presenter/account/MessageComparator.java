/*
 * Orders messages by msgId ascending for the sort in handleMessages; the owner is kept but not
 * used in comparisons.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.Comparator;

public class MessageComparator implements Comparator<LiveMessage> {

    public final ChatPresenter owner;

    public MessageComparator(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(LiveMessage lhs, LiveMessage rhs) {
        return compareMessages(lhs, rhs);
    }

    public int compareMessages(LiveMessage lhs, LiveMessage rhs) {
        // Compares instead of subtracting, so far-apart ids cannot overflow; ids 5 and 9 give -1,
        // and equal ids give 0.
        return lhs.msgId < rhs.msgId ? -1 : (lhs.msgId == rhs.msgId ? 0 : 1);
    }
}
