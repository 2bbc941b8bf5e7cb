/*
 * Closes the explore screen on click by finishing the NovelExploreActivity it was built with,
 * unless the interceptor in $ic takes the click first.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CloseClickListener implements View.OnClickListener {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelExploreActivity activity;

    public CloseClickListener(NovelExploreActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptor means the click was fully handled, so finish is
        // skipped.
        if (interceptable != null && interceptable.invokeL(48445, this, v) != null) {
            return;
        }
        activity.finish();
    }

}
