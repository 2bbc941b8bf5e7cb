/*
 * Runnable that rebuilds a SearchableSources instance's collections and then notifies its
 * observers; the rebuild comes first, so observers see the new list.
 */
package com.baidu.searchbox.search.appsearch;

import com.baidu.titan.runtime.Interceptable;

public class SourcesReloadTask implements Runnable {
    public static Interceptable $ic;
    public final SearchableSources sources;

    public SourcesReloadTask(SearchableSources searchableSources) {
        this.sources = searchableSources;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(42699, this) != null) {
            return;
        }
        // reset leaves the loaded flag unchanged, so getSources() still throws if load() never
        // ran.
        SearchableSources.reset(this.sources);
        this.sources.notifyDataSetChanged();
    }
}
