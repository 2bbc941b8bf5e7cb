/*
 * Handler bound to the looper of the thread that creates it. It passes a BookCounts payload from a
 * message to the home activity's showSignConfirm.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.story.data.BookCounts;
import com.baidu.titan.runtime.Interceptable;

public class NovelHomeHandler extends Handler {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final NovelHomeActivity activity;

    public NovelHomeHandler(NovelHomeActivity inActivity) {
        this.activity = inActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48474, this, msg) != null) {
            return;
        }
        // Messages that arrive once the activity is finishing are dropped, so nothing is shown on
        // a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        Object o = msg.obj;
        // Any other obj type, including null, is ignored; msg.what is never checked.
        if (o instanceof BookCounts) {
            this.activity.showSignConfirm((BookCounts) o);
        }
    }
}
