/*
 * Listener for the end of a CountingTextView count on the explore screen. Instead of touching
 * views in the callback, it posts a SearchResultTask to the activity's handler, which finishes the
 * result display.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.ui.CountingTextView;
import com.baidu.titan.runtime.Interceptable;

public class SearchCountListener implements CountingTextView.OnCountFinishedListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public SearchCountListener(NovelExploreActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void onCountFinished() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48451, this) != null) {
            return;
        }
        NovelExploreActivity.getHandler(activity).post(new SearchResultTask(this));
    }

}
