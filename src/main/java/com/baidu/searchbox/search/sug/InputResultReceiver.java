package com.baidu.searchbox.search.sug;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Custom ResultReceiver use to receive soft input state
 */
public class InputResultReceiver extends ResultReceiver {
    /**
     * ResultReceiver posts onReceiveResult on this handler. The field below is a separate target
     * for the result.
     */
    public InputResultReceiver(Handler handler) {
        super(handler);
    }
    public Handler handler;
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Pass result value to handler, handle messages in handler
        if (handler != null) {
            // Sends message 1002 with the result code as arg1. Results that arrive later are
            // dropped until setHandler is called again.
            handler.obtainMessage(1002,
                    resultCode, 0).sendToTarget();
            // Notify only once
            handler = null;
        }
    }
}
