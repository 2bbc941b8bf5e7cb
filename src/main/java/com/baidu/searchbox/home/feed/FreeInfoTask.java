/*
 * Runnable that shows a SIM-card tip through SimCardManager.showTip with the "list" argument;
 * FreeInfoHelper posts it to the UI thread.
 */
package com.baidu.searchbox.home.feed;

import android.content.Context;

import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.titan.runtime.Interceptable;

public final class FreeInfoTask implements Runnable {
    public static Interceptable $ic;
    public final Context context;
    /**
     * Holds the tip text. FreeInfoHelper passes the message from getTipText here, not a source
     * code.
     */
    public final String source;

    public FreeInfoTask(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19394, this) == null) {
            SimCardManager.getInstance().showTip(this.context, this.source, "list");
        }
    }
}
