/*
 * Comparator used to sort video play history items: compare casts its raw arguments and passes
 * them to compareStartPlayTime, whose result a non-null static $ic can replace with its own.
 */
package com.baidu.searchbox.video.history;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Comparator;

/**
 * Orders VideoPlayHistoryItem objects by getStartPlayTime, larger value first.
 */
public class OldHistoryStartTimeComparator implements Comparator {
    public static Interceptable $ic;
    public final VideoOldHistoryDataListener listener;

    public OldHistoryStartTimeComparator(VideoOldHistoryDataListener listener) {
        this.listener = listener;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be VideoPlayHistoryItem instances, or the cast throws
        // ClassCastException.
        return compareStartPlayTime((VideoPlayHistoryItem) lhs, (VideoPlayHistoryItem) rhs);
    }

    // Newest entries first
    public int compareStartPlayTime(VideoPlayHistoryItem currentItem, VideoPlayHistoryItem visitItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(12175, this, currentItem, visitItem);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        // Example: start times 500 and 300 give -1, so the 500 item sorts ahead; equal times give
        // 0, which Collections.sort keeps in their input order.
        if (currentItem.getStartPlayTime() > visitItem.getStartPlayTime()) {
            return -1;
        }
        return currentItem.getStartPlayTime() < visitItem.getStartPlayTime() ? 1 : 0;
    }
}
