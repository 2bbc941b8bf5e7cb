/*
 * Orders TabInfo records by lastAccessTime, smallest first. TopEntrySelector in MemoryMonitor
 * sorts with it before keeping the first record.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.browser.sailor.platform.action.MemoryMonitor.TopEntrySelector;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.TabInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Comparator;

public class EntryComparator implements Comparator<TabInfo> {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final TopEntrySelector outer;

    public EntryComparator(TopEntrySelector outer) {
        this.outer = outer;
    }

    @Override
    public int compare(TabInfo lhs, TabInfo rhs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(13176, this, lhs, rhs);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        int result;
        // Reducing the long difference to its sign keeps the result correct however large the gap;
        // a cast to int would drop high bits. Example: times 5000 and 3000 give diff 2000 and
        // result 1, so lhs sorts after rhs.
        long diff = lhs.lastAccessTime - rhs.lastAccessTime;
        if (diff == 0) {
            result = 0;
        } else {
            result = diff > 0 ? 1 : -1;
        }
        return result;
    }

}
