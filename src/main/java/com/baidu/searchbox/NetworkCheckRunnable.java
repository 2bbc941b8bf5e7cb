/*
 * Runnable posted by IntroductionListener after the introduction animation; it checks network
 * availability through the listener's activity.
 */
package com.baidu.searchbox;

import com.baidu.android.common.NetCommonUtils;
import com.baidu.titan.runtime.Interceptable;

public class NetworkCheckRunnable implements Runnable {
    public static Interceptable $ic;
    /**
     * Gives access to the MainActivity as outer.activity, read when run executes.
     */
    public final IntroductionListener outer;

    public NetworkCheckRunnable(IntroductionListener introductionListener) {
        this.outer = introductionListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9542, this) != null) {
            return;
        }
        if (!NetCommonUtils.isNetworkAvailable(this.outer.activity)) {
        }
    }
}
