/*
 * Runnable that finishes the fragment when run, so the finish can be posted to a handler instead
 * of called inline; the static interceptor can skip it.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.titan.runtime.Interceptable;

public class FinishTask implements Runnable {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    public FinishTask(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22908, this) == null)) {
            return;
        }
        this.fragment.finish();
    }
}
