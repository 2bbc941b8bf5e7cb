/*
 * Runnable that asks the ReadFlowManager singleton to fetch read-flow history, with the flag true,
 * each time it runs; the caller decides when and on which thread that happens.
 */
package com.baidu.searchbox.discovery.novel.tab;

import com.baidu.searchbox.story.readflow.ReadFlowManager;
import com.baidu.titan.runtime.Interceptable;

public class NovelShelfSyncRunnable implements Runnable {
    public static Interceptable $ic;
    public final NovelBookShelfTab shelfTab;

    public NovelShelfSyncRunnable(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // The fetch is skipped when $ic is set and returns a non-null result.
        if (interceptable == null || interceptable.invokeV(49356, this) == null) {
            ReadFlowManager.getInstance().fetchReadFlowHistory(true);
        }
    }
}
