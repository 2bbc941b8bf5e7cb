/*
 * Rx action that refreshes the bookmark list: when the stream emits, it casts the value to Boolean
 * and makes the shared BookmarkCursorAdapter redraw its rows, whatever the value is.
 */
package com.baidu.searchbox.bookmark.adapter;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class AdapterRefreshAction implements Action1<Object> {
    public static Interceptable $ic;
    public final BookmarkCursorAdapter favorAdapter;

    public AdapterRefreshAction(BookmarkCursorAdapter favorAdapter) {
        this.favorAdapter = favorAdapter;
    }

    @Override
    public void call(Object obj) {
        notifyAdapter((Boolean) obj);
    }

    public void notifyAdapter(Boolean result) {
        Interceptable interceptable = $ic;
        // If a hook is installed in $ic and returns a non-null result, it replaces this body and
        // no refresh happens.
        if (interceptable == null || interceptable.invokeL(40928, this, result) == null) {
            this.favorAdapter.notifyDataSetChanged();
        }
    }
}
