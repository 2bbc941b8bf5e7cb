/*
 * Orders bookshelf novels by read time, newest first, so a list sorted with it puts the most
 * recently read book at the top. compare() only forwards to compareItems(), so a patch on either
 * method changes the ordering.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.discovery.novel.NovelBookShelfItemInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Comparator;

public final class NovelItemComparator implements Comparator<NovelBookShelfItemInfo> {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;

    @Override // java.util.Comparator
    public int compare(NovelBookShelfItemInfo novelBookShelfItemInfo, NovelBookShelfItemInfo novelBookShelfItemInfo2) {
        return compareItems(novelBookShelfItemInfo, novelBookShelfItemInfo2);
    }

    // Most recently read first.
    public int compareItems(NovelBookShelfItemInfo item1, NovelBookShelfItemInfo item2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(48947, this, item1, item2);
            if (result != null) {
                return result.intValue;
            }
        }
        // Larger read times sort earlier. With read times 200 and 100 this returns -1, so the item
        // read at 200 comes first. Swapped, it returns 1, and equal times return 0, which leaves
        // their relative order to the sorting routine.
        if (item1.getReadTime() > item2.getReadTime()) {
            return -1;
        }
        return item1.getReadTime() < item2.getReadTime() ? 1 : 0;
    }
}
