/*
 * Presents several HistoryList objects as one flat list. Positions run through the member lists in
 * array order, size is the sum of their sizes, and the current item comes from the list at index.
 * The array is stored as given, so later changes to any member list show through every call. The
 * factory rejects a null array, and getCurrent and getCurrentPosition need index to lie within
 * that array.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.browser.sailor.webkit.BdWebHistoryItem;
import com.baidu.browser.sailor.webkit.HistoryList;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * A history list composed with others.
 */
public class CompositeHistory implements HistoryList {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public HistoryList[] items;
    /**
     * The -1 default is always overwritten by the constructor with the index passed to create.
     */
    public int index = -1;

    /**
     * Create a CompositeHistory instance using given index and items.
     *
     * @param items The histories be chained.
     * @param index Position of current history in the chained item.
     * @return A CompositeHistory instance.
     * @throws IllegalArgumentException If items is null.
     */
    public static CompositeHistory create(HistoryList[] items, int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(13134, null, new Object[]{items, index});
            if (result != null) {
                return (CompositeHistory) result.objValue;
            }
        }
        if (items == null) {
            throw new IllegalArgumentException("Parameter can not be null");
        }
        return new CompositeHistory(items, index);
    }

    private CompositeHistory(HistoryList[] items, int index) {
        this.items = items;
        this.index = index;
    }

    @Override
    public BdWebHistoryItem getCurrent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13135, this);
            if (result != null) {
                return (BdWebHistoryItem) result.objValue;
            }
        }
        return items[index].getCurrent();
    }

    @Override
    public BdWebHistoryItem getItemAt(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeI(13136, this, position);
            if (interceptResult != null) {
                return (BdWebHistoryItem) interceptResult.objValue;
            }
        }
        BdWebHistoryItem result = null;

        // Walks the lists in order, subtracting each size until the position falls inside one.
        // Example: sizes [3, 2] and position 4 gives 4 >= 3, leaving 1; then 1 < 2, so the second
        // list's item at 1 is returned. A position at or beyond the total size leaves result null.
        for (HistoryList item : items) {
            int size = item.size();
            if (position < size) {
                result = item.getItemAt(position);
                break;
            } else {
                position = position - size;
            }
        }

        return result;
    }

    @Override
    public int getCurrentPosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13137, this);
            if (result != null) {
                return result.intValue;
            }
        }
        int position = 0;

        // Adds the sizes of the lists before index, then the member's own current position.
        // Example: sizes [3, 2, 4], index 1 and inner position 1 give 3 + 1 = 4.
        for (int i = 0; i < index; i++) {
            position = position + items[i].size();
        }

        return items[index].getCurrentPosition() + position;
    }

    @Override
    public int size() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13138, this);
            if (result != null) {
                return result.intValue;
            }
        }
        int size = 0;

        HistoryList[] historyLists = this.items;
        // An empty array gives a size of 0.
        for (HistoryList item : historyLists) {
            size += item.size();
        }

        return size;
    }

}
