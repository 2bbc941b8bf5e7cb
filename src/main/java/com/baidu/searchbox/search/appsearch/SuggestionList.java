/*
 * Keeps an ordered list of suggestion items and rejects result items whose source reports a
 * last-modified key it has already seen. add and remove keep items and keys in step, so removing a
 * result frees its key for reuse. Group items skip the key check entirely. Items of any other type
 * are neither added nor removed.
 */
package com.baidu.searchbox.search.appsearch;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashSet;

public class SuggestionList {
    public static Interceptable $ic;
    public ArrayList<SuggestionItem> items = null;
    // Keys of the result items already added, used to drop duplicates
    public final HashSet<String> keys;

    public SuggestionList() {
        this.items = new ArrayList();
        this.keys = new HashSet<>();
    }

    /**
     * Returns true only when the item was appended; callers count entries by this result.
     */
    public boolean add(SuggestionItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42652, this, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (item instanceof SearchGroupItem) {
            return this.items.add(item);
        }
        if (item instanceof SearchResultCloseable) {
            String modifiedTime = ((SearchResultCloseable) item).getSource().getSuggestLastModified();
            // HashSet.add returns false for a key already present, so a second result with the
            // same key is dropped.
            if (this.keys.add(modifiedTime)) {
                return this.items.add(item);
            }
        }
        return false;
    }

    public void remove(int position) {
        Interceptable interceptable = $ic;
        // The body runs unless $ic is set and its call returns a result.
        if (interceptable == null || interceptable.invokeI(42653, this, position) == null) {
            // Out-of-range positions, including any position on an empty list, are ignored.
            if (position < 0 || position >= this.items.size()) {
                return;
            }
            SuggestionItem item2 = this.items.get(position);
            if (item2 instanceof SearchGroupItem) {
                this.items.remove(position);
            } else if (item2 instanceof SearchResultCloseable) {
                String modifiedTime = ((SearchResultCloseable) item2).getSource().getSuggestLastModified();
                // Freeing the key lets a later result with the same key be added again.
                this.keys.remove(modifiedTime);
                this.items.remove(position);
            }
        }
    }

    public int getSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42651, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.items.size();
    }

    /**
     * Returns the backing list itself, so changes made through it bypass keys.
     */
    public ArrayList<SuggestionItem> getItems() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42650, this);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        return this.items;
    }
}
