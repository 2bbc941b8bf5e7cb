/*
 * The bind manager posts this task to the main handler so the bind-page activity is started on the
 * main thread; the task itself only forwards to the manager.
 */
package com.baidu.searchbox.simcard;

import com.baidu.titan.runtime.Interceptable;

public class ShowBindPageTask implements Runnable {
    public static Interceptable $ic;
    public final SimcardBindManager manager;

    public ShowBindPageTask(SimcardBindManager manager) {
        this.manager = manager;
    }
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(45328, this) != null) {
            return;
        }
        SimcardBindManager.startBindPage(manager);
    }
}
