/*
 * Collects feed items that carry a non-empty nid into one process-wide pending list and hands them
 * out in batches. Callers get the shared instance from getInstance, add items one at a time with
 * addItem, and later take everything gathered so far with drainItems, which empties the list. Each
 * public method first offers the call to the static $ic hook and returns the hook's result instead
 * when one comes back.
 */
package com.baidu.searchbox.feed.data;

import android.text.TextUtils;

import com.baidu.searchbox.feed.model.FeedNidTab;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class FeedItemQueue {
    public static Interceptable $ic;

    /**
     * Created lazily by getInstance under a lock on the class and checked again inside it, so only
     * one instance is ever built.
     */
    public static FeedItemQueue sInstance;
    public ArrayList<FeedNidTab> pendingItems;

    private FeedItemQueue() {
        this.pendingItems = new ArrayList<>(30);
    }

    public static FeedItemQueue getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(10153, null);
            if (invokeV != null) {
                return (FeedItemQueue) invokeV.objValue;
            }
        }
        if (sInstance == null) {
            synchronized (FeedItemQueue.class) {
                if (sInstance == null) {
                    sInstance = new FeedItemQueue();
                }
            }
        }
        return sInstance;
    }

    public void addItem(FeedNidTab nidTab) {
        Interceptable interceptable = $ic;
        // The normal path runs when there is no hook or the hook returns null.
        if (interceptable == null || interceptable.invokeL(10152, this, nidTab) == null) {
            // Null items and items whose nid is null or empty are dropped silently.
            if (nidTab != null && !TextUtils.isEmpty(nidTab.nid)) {
                pendingItems.add(nidTab);
            }
        }
    }

    public ArrayList<FeedNidTab> drainItems() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(10154, this)) != null) {
            return (ArrayList) invokeV.objValue;
        }
        // A new list is returned even when nothing is pending, so callers get an empty list rather
        // than null. The items are copied before clear runs, so the returned list keeps them.
        ArrayList<FeedNidTab> arrayList = new ArrayList<>();
        if (pendingItems != null && pendingItems.size() > 0) {
            arrayList.addAll(pendingItems);
            pendingItems.clear();
        }
        return arrayList;
    }
}
