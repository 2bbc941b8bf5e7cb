/*
 * Orders push messages oldest first by time, breaking ties by message id.
 */
package com.baidu.searchbox.push;

import java.util.Comparator;

public class MessageTimeComparator implements Comparator {
    public final PaMessageStream messageStream;

    public MessageTimeComparator(PaMessageStream messageStream) {
        this.messageStream = messageStream;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareItems((PushMessage) object1, (PushMessage) object2);
    }

    public int compareItems(PushMessage item1, PushMessage item2) {
        int result = -1;
        // When times are equal, msgId decides, and both items must then be SubscribeMessageItem or
        // the cast throws ClassCastException. For example, equal times with ids 5 and 3 give 1,
        // and equal ids give 0. Different times give 1 when item1 is later, else -1.
        if (item1.time == item2.time) {
            long msgId1 = ((SubscribeMessageItem)item1).msgId;
            long msgId2 = ((SubscribeMessageItem)item2).msgId;
            if (msgId1 >= msgId2) {
                result = 1;
                if (msgId1 == msgId2) {
                    result = 0;
                }
            }
        } else if (item1.time > item2.time) {
            result = 1;
        }

        return result;
    }
}
