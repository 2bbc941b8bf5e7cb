/*
 * Runnable that starts a memory check on the shared MemoryMonitor instance each time it runs,
 * unless the static interceptor returns a result first.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.titan.runtime.Interceptable;

public class MemoryCheckTask implements Runnable {
    public static Interceptable $ic;

    public final MultiWebViewControl host;

    public MemoryCheckTask(MultiWebViewControl host) {
        this.host = host;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13376, this) == null) {
            MemoryMonitor.getInstance().checkMemory();
        }
    }
}
