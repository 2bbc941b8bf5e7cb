/*
 * When run, scrolls the activity's chapter list to the row given at construction, unless the $ic
 * hook handles the call.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class SelectPositionTask implements Runnable {
    // Runtime patch hook; when set it may take over the method calls
    public static Interceptable $ic;
    public final int position;
    public final DiscoveryNovelDetailActivity activity;

    public SelectPositionTask(DiscoveryNovelDetailActivity activityIn, int positionIn) {
        activity = activityIn;
        position = positionIn;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(49138, this) == null) {
            // position is a row index in the list view; invalidate then queues a redraw at the new
            // selection.
            DiscoveryNovelDetailActivity.getChapterListView(activity).setSelection(position);
            DiscoveryNovelDetailActivity.getChapterListView(activity).invalidate();
        }
    }
}
