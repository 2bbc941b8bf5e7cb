package com.baidu.searchbox.account.im;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable wrapper so showAddPersonAlert can be handed to anything that takes a Runnable.
 */
public class ShowAddPersonAlertTask implements Runnable {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public ShowAddPersonAlertTask(final SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37413, this) != null) {
            return;
        }
        activity.showAddPersonAlert();
    }
}
