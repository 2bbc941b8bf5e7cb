/*
 * Refreshes order news through the OrderManager singleton and passes true.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.personalcenter.orders.data.OrderManager;
import com.baidu.titan.runtime.Interceptable;

public class OrdersTask implements Runnable {
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public OrdersTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(45843, this) == null) {
            // Only the singleton is touched. Nothing here depends on the stored task manager.
            OrderManager.getInstance().refreshNews(true);
        }
    }
}
