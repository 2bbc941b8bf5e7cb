/*
 * A Runnable that, when run, starts LockScreenMiuiGuideActivity from the stored context;
 * openMiuiPermissionGuide posts it with a 300 ms delay.
 */
package com.baidu.searchbox.lockscreen.util;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.lockscreen.LockScreenMiuiGuideActivity;
import com.baidu.titan.runtime.Interceptable;

public final class MiuiGuideLauncher implements Runnable {
    public static Interceptable $ic;
    /**
     * Held from construction until run, so with a delayed post the context stays referenced for
     * that delay.
     */
    public final Context context;

    public MiuiGuideLauncher(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29503, this) == null) {
            this.context.startActivity(new Intent(this.context, LockScreenMiuiGuideActivity.class));
        }
    }
}
