/*
 * Rx action that ignores the emitted value and calls SearchFrameBase.reportSearchEntry for the
 * stored frame. The call is skipped when an installed Interceptable returns non-null from invokeL.
 */
package com.baidu.searchbox.frame;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class SearchEntryReportAction implements Action1 {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public SearchEntryReportAction(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void call(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(18029, this, obj) == null) {
            SearchFrameBase.reportSearchEntry(this.searchFrame);
        }
    }
}
