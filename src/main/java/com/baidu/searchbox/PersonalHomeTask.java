/*
 * Wraps the static VideoPersonalHomeActivity.performHomeTask call in a Runnable bound at
 * construction to one activity, so the call can be posted and run later. A non-null patch-hook
 * result skips it.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

public class PersonalHomeTask implements Runnable {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final VideoPersonalHomeActivity activity;

    public PersonalHomeTask(VideoPersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(18238, this) != null) {
            return;
        }
        VideoPersonalHomeActivity.performHomeTask(this.activity);
    }
}
