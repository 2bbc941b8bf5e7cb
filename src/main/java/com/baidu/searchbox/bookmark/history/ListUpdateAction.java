/*
 * Subscriber that pushes a loaded list of history strings into the fragment's adapter. It skips
 * the update once the fragment reports itself destroyed, so results that arrive after teardown are
 * dropped.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import rx.functions.Action1;

public class ListUpdateAction implements Action1<ArrayList<String>> {
    public static Interceptable $ic;
    public final HistorySearchFragment owner;

    public ListUpdateAction(HistorySearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(ArrayList<String> items) {
        updateList(items);
    }

    public void updateList(ArrayList<String> items) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(41145, this, items) == null)) {
            return;
        }
        if (!HistorySearchFragment.isDestroyed(this.owner)) {
            HistorySearchFragment.getAdapter(this.owner).setUrls(items);
        }
    }
}
