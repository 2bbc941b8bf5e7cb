/*
 * Forwards SIM-card state changes to the bind manager. When a check reports a free-flow card and
 * the bind page has not been shown yet, it asks the manager to prefetch the bind-page image.
 */
package com.baidu.searchbox.simcard;

import android.util.Log;

import com.baidu.searchbox.libsimcard.manager.SimCardStateListener;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;
import com.baidu.titan.runtime.Interceptable;

public class BindManagerStateListener implements SimCardStateListener {
    public static Interceptable $ic;
    public final SimcardBindManager manager;

    public BindManagerStateListener(SimcardBindManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFreeFlowChecked(boolean isFreeFlow, OperatorInfo operatorInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook takes its arguments as one array, so the primitive boolean is boxed into it
            // next to the operator info.
            Object[] args = new Object[3];
            args[0] = isFreeFlow;
            args[1] = operatorInfo;
            if (interceptable.invokeCommon(45324, this, args) != null) {
                return;
            }
        }
        if(isFreeFlow){
            if (SimcardBindManager.DEBUG) {
                Log.d(SimcardBindManager.TAG, "Simcard is free flow simcard!");
            }

            // Locks the same monitor that showBindPage holds while it sets bindPageShown. The
            // shown check and the prefetch request therefore run as one step with respect to that
            // write.
            synchronized (manager) {
                if (!SimcardBindManager.isBindPageShown(manager)) {
                    manager.prefetchImageIfNeeded();
                }
            }
        }
    }
}
