/*
 * Marks the owning ChapterLoader as refreshing through ChapterLoader.setRefreshing when run,
 * unless $ic is set and its invokeV returns non-null.
 */
package com.baidu.searchbox.story;

import com.baidu.titan.runtime.Interceptable;

public class ChapterRefreshRunnable implements Runnable {
    public static Interceptable $ic;
    public final ChapterLoader owner;

    public ChapterRefreshRunnable(final ChapterLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(50175, this) == null) {
            ChapterLoader.setRefreshing(this.owner, true);
        }
    }
}
