/*
 * Runs on the bus's own looper thread and maps two message codes to bus calls: MSG_SUBSCRIBE
 * flushes queued registrations, and MSG_UNREGISTER passes the message object to
 * RxBus.unregisterInternal, which delivers it to subscribers as an event. Other codes are ignored,
 * and nothing runs when the $ic interceptor answers the call.
 */
package com.baidu.android.app.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public final class BusHandler extends Handler {
    public static Interceptable $ic;

    public static final int MSG_SUBSCRIBE = 1;

    public static final int MSG_UNREGISTER = 2;


    public BusHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19468, this, msg) == null) {
            if (msg.what == MSG_SUBSCRIBE) {
                RxBus.flushPending();
            } else if (msg.what == MSG_UNREGISTER) {
                RxBus.unregisterInternal(msg.obj);
            }
        }
    }
}
