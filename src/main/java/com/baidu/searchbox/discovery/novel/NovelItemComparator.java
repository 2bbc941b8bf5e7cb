/*
 * Orders shelf items by last read time with the newest first; equal times compare as 0, so a
 * stable sort keeps their existing order.
 */
package com.baidu.searchbox.discovery.novel;

import java.util.Comparator;

public class NovelItemComparator implements Comparator {

    public final NovelBookShelfManager novelManager;

    public NovelItemComparator(NovelBookShelfManager novelManager) {
        this.novelManager = novelManager;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // Raw Comparator: arguments that are not NovelBookShelfItemInfo cause a ClassCastException
        // here.
        return compareItems((NovelBookShelfItemInfo) object1,
                (NovelBookShelfItemInfo) object2);
    }

    /**
     * Compare function.
     *
     * @param itemInfo1 item1
     * @param itemInfo2 item2
     * @return -1,0 or 1
     */
    public int compareItems(NovelBookShelfItemInfo itemInfo1, NovelBookShelfItemInfo itemInfo2) {
        long time1 = itemInfo1.getReadTime();
        long time2 = itemInfo2.getReadTime();
        // A later time sorts earlier, for example 2000 against 1000 returns -1, so the item read
        // at 2000 comes first.
        if (time1 > time2) {
            return -1;
        } else if (time1 < time2) {
            return 1;
        } else {
            return 0;
        }
    }
}
