/*
 * Wraps the static VideoPersonalHomeActivity.refreshHome call in a Runnable, so the refresh can be
 * posted and run later for the activity given at construction. A non-null patch-hook result skips
 * the refresh.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

public class PersonalHomeRefreshTask implements Runnable {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final VideoPersonalHomeActivity activity;

    public PersonalHomeRefreshTask(VideoPersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(18272, this) != null) {
            return;
        }
        VideoPersonalHomeActivity.refreshHome(this.activity);
    }
}
