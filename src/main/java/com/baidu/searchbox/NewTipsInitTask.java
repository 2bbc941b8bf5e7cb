/*
 * Task that initializes the new-tips manager with the application context of the context it was
 * given.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.newtips.NewTipsManager;
import com.baidu.titan.runtime.Interceptable;

public final class NewTipsInitTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final Context context;

    public NewTipsInitTask(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8178, this) == null) {
            // Only the application context is passed on.
            NewTipsManager.getInstance().init(context.getApplicationContext());
        }
    }
}
