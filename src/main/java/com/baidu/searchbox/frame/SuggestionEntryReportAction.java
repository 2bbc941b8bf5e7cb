/*
 * Rx action that calls SearchFrameBase.reportSearchEntry for the stored frame whenever it is
 * invoked. It differs from SearchEntryReportAction only in the id it passes to invokeL.
 */
package com.baidu.searchbox.frame;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

/**
 * Same as SearchEntryReportAction: reports a search entry and ignores the emitted value.
 */
public class SuggestionEntryReportAction implements Action1 {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public SuggestionEntryReportAction(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void call(Object obj) {
        Interceptable interceptable = $ic;
        // A non-null result from an installed interceptable skips the report.
        if (interceptable == null || interceptable.invokeL(18031, this, obj) == null) {
            SearchFrameBase.reportSearchEntry(this.searchFrame);
        }
    }
}
