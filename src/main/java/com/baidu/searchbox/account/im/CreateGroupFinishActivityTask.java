package com.baidu.searchbox.account.im;

import com.baidu.titan.runtime.Interceptable;

/**
 * Finishes the activity, reached through handler.createCallback.activity. It is posted 300 ms
 * after a successful chat launch.
 */
public class CreateGroupFinishActivityTask implements Runnable {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final CreateGroupChatCallback handler;

    public CreateGroupFinishActivityTask(final CreateGroupChatCallback handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37442, this) != null) {
            return;
        }
        handler.createCallback.activity.finish();
    }
}
