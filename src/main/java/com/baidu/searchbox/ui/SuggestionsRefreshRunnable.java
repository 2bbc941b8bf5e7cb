/*
 * Runnable that calls SuggestionsAdapter.refresh on the adapter it was built with, so the refresh
 * can be handed to anything that runs Runnables.
 */
package com.baidu.searchbox.ui;

import com.baidu.titan.runtime.Interceptable;

public class SuggestionsRefreshRunnable implements Runnable {
    public static Interceptable $ic;
    public final SuggestionsAdapter adapter;

    public SuggestionsRefreshRunnable(SuggestionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null hook result skips the refresh.
        if (interceptable != null && interceptable.invokeV(7475, this) != null) {
            return;
        }
        SuggestionsAdapter.refresh(adapter);
    }
}
