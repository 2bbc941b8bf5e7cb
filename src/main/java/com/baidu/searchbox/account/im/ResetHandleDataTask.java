package com.baidu.searchbox.account.im;

import com.baidu.titan.runtime.Interceptable;

/**
 * Clears isHandleData on the creating activity. It is posted at 400 ms, so it runs after the
 * finish posted at 300 ms.
 */
public class ResetHandleDataTask implements Runnable {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final CreateGroupChatCallback handler;

    public ResetHandleDataTask(final CreateGroupChatCallback handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37444, this) != null) {
            return;
        }
        handler.createCallback.activity.isHandleData = false;
    }
}
