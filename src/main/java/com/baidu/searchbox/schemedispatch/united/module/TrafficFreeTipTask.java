/*
 * Carries a tip from TrafficFreeDispatcher.showTrafficFreeTip so that it can be run on the UI
 * thread. run forwards the captured context, tip text and origin to SimCardManager.showTip.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;

import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.titan.runtime.Interceptable;

public class TrafficFreeTipTask implements Runnable {
    public static Interceptable $ic;
    public final TrafficFreeDispatcher dispatcher;
    public final Context context;
    public final String tip;
    public final String from;

    public TrafficFreeTipTask(TrafficFreeDispatcher dispatcher, Context context, String tip, String from) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.tip = tip;
        this.from = from;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // Nothing is shown when the interceptable returns a non-null result.
        if (interceptable == null || interceptable.invokeV(42042, this) == null) {
            SimCardManager.getInstance().showTip(this.context, this.tip, this.from);
        }
    }
}
