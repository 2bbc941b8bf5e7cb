/*
 * Counts down once per second while the bar's dragging flag is set. It reschedules itself on the
 * handler and dismisses the bar once the count is used up.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

public class CountdownTask implements Runnable {
    public final BdContinueBar.CountdownHandler countdownHandler;

    public CountdownTask(BdContinueBar.CountdownHandler handler) {
        countdownHandler = handler;
    }

    @Override
    public void run() {
        BdContinueBar bar = countdownHandler.barRef.get();
        // A cleared reference or an unset flag stops the chain with no reschedule. With mCount at
        // 3, the task goes 3→2 and reposts, 2→1 and reposts, then 1→0 and dismisses.
        if (bar != null && bar.dragging) {
            countdownHandler.mCount--;

            if (countdownHandler.mCount > 0) {
                countdownHandler.postDelayed(this, 1000);
            } else {
                bar.applyStatus(0);
                bar.dismiss();
            }
        }
    }
}
