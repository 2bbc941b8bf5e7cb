/*
 * Connectivity receiver that tells a NetworkChangeListener when the device goes online or offline.
 * The constructor records the current state as 1 (connected) or -1 (not connected). onReceive
 * drops the first connectivity broadcast, then checks each later one against the stored state
 * through matchesState. It stores the new state and calls the listener only when the state has
 * flipped.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NetWorkBroadcastReceiver extends BroadcastReceiver {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public NetworkChangeListener listener;
    /**
     * The first CONNECTIVITY_ACTION is skipped because this sticky broadcast is delivered right at
     * registration and only repeats the state the constructor already read.
     */
    public boolean skipFirstEvent = true;
    /**
     * 1 means connected and -1 not connected; 0 holds only until the constructor assigns it.
     */
    public int networkState = 0;

    public NetWorkBroadcastReceiver(Context context, NetworkChangeListener listener) {
        this.listener = listener;

        if (Tools.isNetworkConnected(context)) {
            networkState = 1;
        } else {
            networkState = -1;
        }
    }

    // True when the known state already reflects the given connection status.
    private boolean matchesState(boolean isConnected, int currentState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = isConnected;
            args[1] = currentState;
            InterceptResult result = interceptable.invokeCommon(30329, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // expectState can only be 1 or -1, so the zero check matters for currentState alone, and a
        // stored 0 makes any broadcast count as a change.
        int expectState = isConnected ? 1 : -1;
        if (currentState == 0 || expectState == 0) {
            return false;
        }
        // Example: stored 1 and now connected gives 1 == 1, a duplicate; stored 1 and now
        // disconnected gives -1 != 1, a change.
        return expectState == currentState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(30330, this, context, intent) != null) {
            return;
        }
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (skipFirstEvent) {
                skipFirstEvent = false;
                return;
            }

            boolean isCurrentlyConnected = Tools.isNetworkConnected(context);
            boolean isDuplicate = matchesState(isCurrentlyConnected, networkState);
            // With a null listener the stored state is not updated either.
            if (null != listener && !isDuplicate) {
                if (isCurrentlyConnected) {
                    networkState = 1;
                    listener.onNetworkChanged(true);
                } else {
                    networkState = -1;
                    listener.onNetworkChanged(false);
                }
            }
        }
    }

    /**
     * Receives the new connection status, called only when it differs from the stored state.
     */
    public interface NetworkChangeListener {
        void onNetworkChanged(boolean isConnected);
    }
}
