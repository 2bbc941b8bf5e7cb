/*
 * Receives the Boolean emitted at the end of the adapter's select-all chain and calls
 * notifyDataSetChanged on the held adapter, ignoring the value; a non-null result from the
 * interceptor in $ic skips the refresh.
 */
package com.baidu.searchbox.bookmark.adapter;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class NotifyAction implements Action1<Boolean> {

    public static Interceptable $ic;

    public final VisitHistoryAdapter adapter;

    public void notifyChanged(Boolean aBoolean) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40997, this, aBoolean) == null) {
            adapter.notifyDataSetChanged();
        }
    }

    public NotifyAction(VisitHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void call(Boolean aBoolean) {
        notifyChanged(aBoolean);
    }

}
