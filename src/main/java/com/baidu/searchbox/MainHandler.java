/*
 * Message handler for MainActivity that acts only on message 7, which clears the activity's
 * exitPending flag; every other message is ignored.
 */
package com.baidu.searchbox;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class MainHandler extends Handler {
    public static Interceptable $ic;
    public final MainActivity activity;

    public MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9545, this, msg) != null) {
            return;
        }
        switch (msg.what) {
            case 7:
                // This is the only case that changes state; the handler keeps no state of its own.
                this.activity.exitPending = false;
                return;
            default:
                return;
        }
    }
}
