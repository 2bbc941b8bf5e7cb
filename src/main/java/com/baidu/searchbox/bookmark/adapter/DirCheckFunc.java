/*
 * Rx mapping step that ignores the emitted parent id and returns the adapter's reloadSelection()
 * result as a Boolean, unless a hook installed in $ic supplies the answer first.
 */
package com.baidu.searchbox.bookmark.adapter;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Func1;

public class DirCheckFunc implements Func1<Object, Boolean> {
    public static Interceptable $ic;
    public final BookmarkCursorAdapter favorAdapter;

    public DirCheckFunc(BookmarkCursorAdapter favorAdapter) {
        this.favorAdapter = favorAdapter;
    }

    @Override
    public Boolean call(Object obj) {
        // A non-String emission throws ClassCastException here, even though the id is not used
        // afterwards.
        return queryState((String) obj);
    }

    public Boolean queryState(String parentId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(40932, this, parentId);
            if (invokeL != null) {
                return (Boolean) invokeL.objValue;
            }
        }
        return this.favorAdapter.reloadSelection();
    }
}
