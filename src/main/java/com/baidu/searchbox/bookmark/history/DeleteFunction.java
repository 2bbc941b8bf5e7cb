/*
 * Background step of the multi-delete chain. It ignores the emitted string, deletes from visit
 * history each key captured at construction, then returns true. MultiDeleteListener runs it on the
 * IO scheduler and passes in a snapshot copy of the selected keys.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.searchbox.sync.business.history.VisitHistoryManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Func1;

public class DeleteFunction implements Func1<String, Boolean> {
    public static Interceptable $ic;
    public final List<String> names;
    public final MultiDeleteListener owner;

    public DeleteFunction(MultiDeleteListener owner, List<String> names) {
        this.owner = owner;
        this.names = names;
    }

    @Override
    public Boolean call(String s) {
        return deleteHistoryItems(s);
    }

    /**
     * The result is always true unless the hook supplies one.
     */
    public Boolean deleteHistoryItems(String s) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(41142, this, s);
            if (invokeL != null) {
                return (Boolean) invokeL.objValue;
            }
        }
        // An empty list deletes nothing and still yields true.
        for (String name : this.names) {
            VisitHistoryManager.getInstance().deleteHistory(name);
        }
        return Boolean.valueOf(true);
    }
}
