/*
 * Maps the one string emitted by the adapter's select-all chain to true after filling the
 * adapter's selected keys through the static selectAllFor hook, because selectAll itself is
 * private; the input string is never read.
 */
package com.baidu.searchbox.bookmark.adapter;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Func1;

public class SelectAllFunc implements Func1<String, Boolean> {
    public static Interceptable $ic;
    public final VisitHistoryAdapter adapter;

    public SelectAllFunc(VisitHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Boolean call(String o) {
        return selectAllItems(o);
    }

    public Boolean selectAllItems(String o) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41001, this, o);
            if (result != null) {
                return (Boolean) result.objValue;
            }
        }
        VisitHistoryAdapter.selectAllFor(this.adapter);
        // Only an interceptor result can replace this true, and NotifyAction ignores the value
        // either way.
        return true;
    }

}
