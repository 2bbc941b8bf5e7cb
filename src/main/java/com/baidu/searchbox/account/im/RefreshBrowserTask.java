package com.baidu.searchbox.account.im;

import com.baidu.titan.runtime.Interceptable;

/**
 * Refreshes the light browser view. The activity is read through owner.mActivity when the task
 * runs, not when it is built.
 */
public class RefreshBrowserTask implements Runnable {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final EnterGroupListenerImpl owner;

    public RefreshBrowserTask(final EnterGroupListenerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37421, this) != null) {
            return;
        }
        owner.mActivity.mLightBrowserView.refresh();
    }
}
