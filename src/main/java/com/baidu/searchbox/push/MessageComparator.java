package com.baidu.searchbox.push;

import java.util.Comparator;

/**
 * Comparator that orders message items; compare only casts both objects to MyMessageItem, so any
 * other type throws.
 */
public class MessageComparator implements Comparator {
    public final MyMessageMainState state;

    public MessageComparator(MyMessageMainState state) {
        this.state = state;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareItems((MyMessageItem) object1, (MyMessageItem) object2);
    }

    // Pinned items come first; within each group the newer item comes first.
    public int compareItems(MyMessageItem item1, MyMessageItem item2) {
        // Starts at -1 so that branches set only the other cases: two pinned items with
        // markTopTime 5 and 3 keep -1, putting the later-pinned one first.
        int result = -1;
        if (item1.isPinned && !item2.isPinned) {
            result = -1;
        } else if (item1.isPinned && item2.isPinned) {
            if (item1.markTopTime < item2.markTopTime) {
                result = 1;
            } else if (item1.markTopTime == item2.markTopTime) {
                result = 0;
            }
        } else if (!item1.isPinned && item2.isPinned) {
            result = 1;
        } else {
            // Unpinned pairs compare by time; for times 2000 and 1000 the result stays -1, so 2000
            // sorts ahead.
            if (item1.time < item2.time) {
                result = 1;
            } else if (item1.time == item2.time) {
                result = 0;
            }
        }
        return result;
    }
}
