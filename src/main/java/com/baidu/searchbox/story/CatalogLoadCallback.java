/*
 * Bridges ChapterLoader.LoadCallback to the reader's load-finished notification for the single
 * loadId given at construction: a loaded catalog is reported with code 0 plus the catalog, an
 * error with code 1 and no data.
 */
package com.baidu.searchbox.story;

import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.titan.runtime.Interceptable;

public class CatalogLoadCallback implements ChapterLoader.LoadCallback {
    public static Interceptable $ic;
    public final ChapterLoader owner;
    public final long loadId;

    public CatalogLoadCallback(final ChapterLoader owner, final long loadId) {
        this.owner = owner;
        this.loadId = loadId;
    }

    @Override
    public void onCatalogLoaded(final Catalog catalog) {
        // Both methods here run their body only when $ic is null or its invoke call returns null.
        final Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50165, this, catalog) == null) {
            ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 0, catalog);
        }
    }

    @Override
    public void onError() {
        final Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(50166, this) == null) {
            ReaderManager.getInstance(ChapterLoader.getContext(this.owner)).notifyLoadDataFinished(this.loadId, 1);
        }
    }
}
