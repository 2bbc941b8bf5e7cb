package com.baidu.searchbox.ui;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable wrapper that lets the base view's pending action be posted and run later. run delegates
 * to the static runPendingAction.
 */
public class SearchBoxViewBaseRunnable implements Runnable {
    public static Interceptable $ic;
    public final SearchBoxViewBase searchBoxViewBase;
    /**
     * Instantiates a new search box view base runnable.
     *
     * @param searchBoxViewBase the search box view base
     */
    public SearchBoxViewBaseRunnable(SearchBoxViewBase searchBoxViewBase) {
        this.searchBoxViewBase = searchBoxViewBase;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7323, this) != null) {
            return;
        }
        SearchBoxViewBase.runPendingAction(searchBoxViewBase);
    }
}
