package com.baidu.searchbox.video.videoplayer.barrage.task;

import com.baidu.titan.runtime.Interceptable;

public class BarrageTask implements Runnable {
    // Titan hotfix hook; when set, it may take over run().
    public static Interceptable $ic;
    public final BarrageController controller;

    public BarrageTask(BarrageController arg) {
        this.controller = arg;
    }

    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // The update runs only when no hook is set or the hook returns null; a non-null result
        // means the hook handled this run.
        if (interceptable == null || interceptable.invokeV(13087, this) == null) {
            controller.callback.notifyUpdate();
            return;
        }
    }
}
