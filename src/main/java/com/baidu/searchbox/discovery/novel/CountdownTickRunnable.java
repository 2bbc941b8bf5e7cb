/*
 * Runnable for a bookshelf item's countdown tick. If the view's deadline still equals the stored
 * value, it starts another 60-second countdown. Otherwise it refreshes the free-period text.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class CountdownTickRunnable implements Runnable {
    // Titan hotfix hook; a non-null result from it replaces the method's own work
    public static Interceptable $ic;
    public final NovelBookShelfItemView itemView;
    /**
     * Compared with the view's current deadline on each run; a mismatch means the deadline now
     * differs from this value.
     */
    public final long gid;

    public CountdownTickRunnable(NovelBookShelfItemView tempFreeActionOverviewView,
                          long gid) {
        this.itemView = tempFreeActionOverviewView;
        this.gid = gid;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48299, this) == null) {
            // Equal values mean the deadline is unchanged, so a 60000 ms countdown restarts with
            // the same value.
            if (NovelBookShelfItemView.getDeadline(itemView) == gid) {
                NovelBookShelfItemView.startCountdownOf(itemView, 60000L, gid);
            } else {
                // Redrawn from the view's current deadline, not the stored one.
                itemView.updateTempFreeText(NovelBookShelfItemView.getDeadline(itemView));
            }
        }
    }
}
