/*
 * Comparator that orders MyMessageItem objects by time, newest first; the state field plays no
 * part in the comparison.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.push.MyMessageItem;

import java.util.Comparator;

public class TimeComparator implements Comparator {

    public final MessageAggregateState state;

    public TimeComparator(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be MyMessageItem, or the cast throws ClassCastException.
        return compareTime((MyMessageItem) lhs, (MyMessageItem) rhs);
    }

    /**
     * 比较数据，数据大的返回-1，结果列表中越返回越靠前
     */
    public int compareTime(MyMessageItem time1, MyMessageItem time2) {

        int ret;
        // Example: times 200 and 100 give -1, so the 200 item sorts ahead; equal times give 0.
        if (time1.time == time2.time) {
            ret = 0;
        } else if (time1.time > time2.time) {
            ret = -1;
        } else {
            ret = 1;
        }
        return ret;
    }
}
