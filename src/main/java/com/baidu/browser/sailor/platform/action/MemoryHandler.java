/*
 * Main-looper Handler owned by MemoryMonitor. It receives the trim messages the monitor sends and
 * routes each message's MultiWebViewControl back into the monitor's dispatch. Messages with other
 * codes fall through to the base Handler call only.
 */
package com.baidu.browser.sailor.platform.action;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class MemoryHandler extends Handler {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final MemoryMonitor owner;

    public MemoryHandler(MemoryMonitor owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13174, this, msg) != null) {
            return;
        }
        switch (msg.what) {
        // Trim request sent by MemoryMonitor for one entry.
        case 6291457:
            // instanceof is false for null, so only a real MultiWebViewControl reaches dispatch;
            // any other object in the message is dropped.
            if (msg.obj instanceof MultiWebViewControl) {
                MultiWebViewControl entry = (MultiWebViewControl) msg.obj;
                if (entry != null) {
                    MemoryMonitor.dispatchEntry(owner, entry);
                }
            }
            break;

        default:
            break;
        }

        super.handleMessage(msg);
    }

}
