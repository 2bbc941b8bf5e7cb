/*
 * Runnable that finishes the fragment owned by a ZhidaPluginTask, reaching it through that task's
 * field; ZhidaPluginTask posts it with a 500 ms delay after launching the light app.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.titan.runtime.Interceptable;

public class DelayedFinishTask implements Runnable {
    public static Interceptable $ic;
    public final ZhidaPluginTask task;

    public DelayedFinishTask(ZhidaPluginTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22904, this) == null)) {
            return;
        }
        this.task.fragment.finish();
    }
}
