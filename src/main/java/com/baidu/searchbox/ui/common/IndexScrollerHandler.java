/*
 * Steps the IndexScroller fade each time message 0 arrives, acting on the scroller's current
 * state. While showing, every 10 ms alpha rises by 40% of its gap to 1 until it passes 0.9, then
 * snaps to 1 and the state becomes shown. While hiding, every 10 ms alpha drops by 40% until it
 * falls below 0.1, then snaps to 0 and the state becomes hidden. A message that finds the scroller
 * shown starts the hide countdown instead.
 */
package com.baidu.searchbox.ui.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.ui.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class IndexScrollerHandler extends Handler {
    public static Interceptable $ic;
    public final IndexScroller indexScroller;

    public IndexScrollerHandler(IndexScroller indexScroller) {
        this.indexScroller = indexScroller;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7519, this, message) == null) {
            super.handleMessage(message);
            switch (IndexScroller.getState(this.indexScroller)) {
                case 1:
                    // Starting from 0, the values run 0.4, 0.64, 0.784, 0.8704, 0.92224, so the
                    // fifth step completes the fade-in.
                    IndexScroller.setAlpha(this.indexScroller, (float) (IndexScroller.getAlpha(this.indexScroller) + ((1.0f - IndexScroller.getAlpha(this.indexScroller)) * 0.4d)));
                    if (IndexScroller.getAlpha(this.indexScroller) > 0.9d) {
                        IndexScroller.setAlpha(this.indexScroller, 1.0f);
                        IndexScroller.updateState(this.indexScroller, 2);
                        return;
                    }
                    if (AppContextHolder.GLOBAL_DEBUG) {
                        Log.d("IndexScroller", "set state = STATE_SHOWING");
                    }
                    // The list is invalidated so it redraws at the new alpha, and the next step is
                    // queued 10 ms later.
                    IndexScroller.getListView(this.indexScroller).invalidate();
                    IndexScroller.startTimer(this.indexScroller, 10L);
                    return;
                case 2:
                    if (AppContextHolder.GLOBAL_DEBUG) {
                        Log.d("IndexScroller", "set state = STATE_SHOWN");
                    }
                    // setState(3) resets alpha to 1 and waits 3000 ms before the first hide step.
                    IndexScroller.updateState(this.indexScroller, 3);
                    return;
                case 3:
                    // Starting from 1, the values run 0.6, 0.36, 0.216, 0.1296, 0.07776, so the
                    // fifth step ends at 0 and the state becomes hidden.
                    IndexScroller.setAlpha(this.indexScroller, (float) (IndexScroller.getAlpha(this.indexScroller) - (IndexScroller.getAlpha(this.indexScroller) * 0.4d)));
                    if (IndexScroller.getAlpha(this.indexScroller) < 0.1d) {
                        IndexScroller.setAlpha(this.indexScroller, 0.0f);
                        IndexScroller.updateState(this.indexScroller, 0);
                        return;
                    }
                    if (AppContextHolder.GLOBAL_DEBUG) {
                        Log.d("IndexScroller", "set state = STATE_HIDING");
                    }
                    IndexScroller.getListView(this.indexScroller).invalidate();
                    IndexScroller.startTimer(this.indexScroller, 10L);
                    return;
                default:
                    if (AppContextHolder.GLOBAL_DEBUG) {
                        Log.d("IndexScroller", "set state = DEFAULT");
                        return;
                    }
                    return;
            }
        }
    }
}
