/*
 * Runs on the explore handler after a count animation finishes. It marks counting done, refreshes
 * the result views, and then reports the stored result count. A count of zero shows a no-results
 * toast; any other count goes to showResultCount.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class SearchResultTask implements Runnable {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final SearchCountListener listener;

    public SearchResultTask(SearchCountListener inListener) {
        this.listener = inListener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48453, this) != null) {
            return;
        }
        NovelExploreActivity.setCountFinished(listener.activity, true);
        NovelExploreActivity.updateResultViews(listener.activity);
        if (NovelExploreActivity.getResultCount(listener.activity) == 0) {
            // The zero-result toast is made non-clickable before it is shown, so tapping it does
            // nothing.
            NovelExploreActivity.getResultToastView(listener.activity).setClickable(false);
            NovelExploreActivity.showResultToast(listener.activity, listener.activity.getResources()
                    .getString(R.string.novel_explore_search_result_zero_toast));
        } else {
            NovelExploreActivity.showResultCount(listener.activity, NovelExploreActivity.getResultCount(listener.activity));
        }
    }

}
