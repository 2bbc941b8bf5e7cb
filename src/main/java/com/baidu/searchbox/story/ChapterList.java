/*
 * Keeps an ordered chapter list guarded by the instance monitor and finds chapters by position, by
 * a key ending in a numeric index, or by title. Nested calls such as findPositionByIndex calling
 * size and getItem re-enter the same monitor, which Java allows. Index lookup is a binary search,
 * so callers must add chapters in ascending index order. Each public method first offers the call
 * to the static interceptor and returns that result instead whenever it is non-null.
 */
package com.baidu.searchbox.story;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class ChapterList {
    public static Interceptable $ic;
    /**
     * The capacity of 200 only presizes the list; it grows past that as chapters are added.
     */
    public ArrayList<ChapterItem> chapters = new ArrayList<>(200);
    public String mVersion = "";

    public void add(ChapterItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48987, this, item) == null) {
            synchronized (this) {
                this.chapters.add(item);
            }
        }
    }

    public int size() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(48991, this)) != null) {
            return invokeV.intValue;
        }
        synchronized (this) {
            return this.chapters.size();
        }
    }

    public ChapterItem getItem(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(48989, this, position)) != null) {
            return (ChapterItem) invokeI.objValue;
        }
        synchronized (this) {
            int size = size();
            // Out-of-range positions, including negatives, give null rather than an exception.
            if (position >= 0 && position < size) {
                return this.chapters.get(position);
            }
            return null;
        }
    }

    /**
     * Parses the chapter index from the last "_"-separated part of the key and looks up its position.
     */
    public int getPositionByKey(String chapterKey) {
        String[] titleItems;
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(48985, this, chapterKey)) != null) {
            return invokeL.intValue;
        }
        // A key such as "book_12" yields the last part "12" and the position of index 12; a key
        // without an underscore splits into one part and returns -1.
        if (TextUtils.isEmpty(chapterKey) || (titleItems = chapterKey.split("_")) == null || titleItems.length <= 1) {
            return -1;
        }
        String chapterKey2 = titleItems[titleItems.length - 1];
        try {
            int chapterIndex = Integer.parseInt(chapterKey2);
            return findPositionByIndex(chapterIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Binary search over the chapters, which are ordered by index.
     */
    public int findPositionByIndex(int chapterIndex) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(48990, this, chapterIndex)) != null) {
            return invokeI.intValue;
        }
        synchronized (this) {
            int size = size();
            int low = 0;
            int high = size - 1;
            while (low <= high) {
                // With five chapters of indexes 1 to 5 and target 4, mid 2 (index 3) moves low to
                // 3, then mid 3 matches and 3 is returned.
                int mid = (low + high) / 2;
                ChapterItem item = getItem(mid);
                // A null entry ends the search with -1 rather than being skipped.
                if (item == null) {
                    return -1;
                }
                if (item.getIndex() == chapterIndex) {
                    return mid;
                }
                if (chapterIndex < item.getIndex()) {
                    high = mid - 1;
                } else {
                    low = mid + 1;
                }
            }
            return -1;
        }
    }

    public int findPositionByTitle(String title) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(48986, this, title)) != null) {
            return invokeL.intValue;
        }
        synchronized (this) {
            int size = size();
            for (int i = 0; i < size; i++) {
                ChapterItem chapter = this.chapters.get(i);
                // Both sides are trimmed before comparing, a null title argument throws
                // NullPointerException, and when titles repeat the first match wins.
                if (chapter != null && chapter.getTitle().trim().equals(title.trim())) {
                    return i;
                }
            }
            return -1;
        }
    }

    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48988, this) == null) {
            synchronized (this) {
                if (this.chapters != null) {
                    this.chapters.clear();
                }
            }
        }
    }
}
