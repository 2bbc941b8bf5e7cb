/*
 * Deferred step of PostClickListener: when run, it calls requestStartup(null) on the MainActivity
 * reached through that listener.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

public class ClickPostRunnable implements Runnable {
    public static Interceptable $ic;
    public final PostClickListener clickListener;

    public ClickPostRunnable(PostClickListener postClickListener) {
        this.clickListener = postClickListener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9533, this) != null) {
            return;
        }
        // The activity is read through the listener when this runs, not stored here.
        this.clickListener.activity.requestStartup(null);
    }
}
