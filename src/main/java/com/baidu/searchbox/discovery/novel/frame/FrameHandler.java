/*
 * Routes messages posted to the frame's handler back into NovelSearchFrame: a message whose what
 * is 1002, such as the one InputResultReceiver sends, calls onSearchStateChanged with its arg1,
 * and any other message is dropped.
 */
package com.baidu.searchbox.discovery.novel.frame;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class FrameHandler extends Handler {

    public static Interceptable $ic;
    public final NovelSearchFrame frame;

    public FrameHandler(NovelSearchFrame frame) {
        // The no-argument Handler constructor binds to the looper of the constructing thread, and
        // NovelSearchFrame builds this handler in onCreateView.
        super();
        this.frame = frame;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        // A non-null result from the installed interceptor means the message is already handled,
        // so the switch is skipped.
        if (interceptable != null && interceptable.invokeL(48625, this, msg) != null) {
            return;
        }
        switch (msg.what) {
            case 1002:
                this.frame.onSearchStateChanged(msg.arg1);
                return;
            default:
                return;
        }
    }
}
