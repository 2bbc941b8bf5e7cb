/*
 * Orders shelf items by read time, most recent first. The raw Comparator casts both arguments to
 * NovelBookShelfItemInfo.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import com.baidu.searchbox.discovery.novel.NovelBookShelfItemInfo;

import java.util.Comparator;

public class ShelfItemComparator implements Comparator {

    public final NovelShelfManager mOwner;

    public ShelfItemComparator(NovelShelfManager owner) {
        this.mOwner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItems((NovelBookShelfItemInfo) lhs, (NovelBookShelfItemInfo) rhs);
    }

    public int compareItems(NovelBookShelfItemInfo item1, NovelBookShelfItemInfo item2) {
        // Times 300 and 100 compare as -1, putting 300 first; equal times give 0. Plain
        // comparisons avoid the overflow that subtracting longs could cause.
        return item1.getReadTime() > item2.getReadTime() ? -1 :
            item1.getReadTime() < item2.getReadTime() ? 1 : 0;
    }
}
