/*
 * Drives a PausableCountDownTimer: each message 1 recomputes time left from the owner's deadline
 * and records elapsed time, then either finishes or ticks and reposts itself.
 */
package com.baidu.searchbox.feed.tab.model;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 驱动PausableCountDownTimer计时的Handler
 *
 */
public class TimerHandler extends Handler{
    public final PausableCountDownTimer owner;
    public TimerHandler(PausableCountDownTimer owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (owner) {
            // A message handled after stop or pause does nothing, which ends the chain.
            if (PausableCountDownTimer.isStopped(owner) || PausableCountDownTimer.isPausedOf(owner)) {
                return;
            }
            final long millisLeft = PausableCountDownTimer.getEndTime(owner) - SystemClock.elapsedRealtime();
            owner.setRemaining(PausableCountDownTimer.getInterval(owner) - millisLeft);

            // Finishes on the first message at or past the deadline, up to one tickInterval late,
            // and reposts nothing.
            if (millisLeft <= 0) {
                owner.onFinish();
            } else  {
                owner.onTick(millisLeft);
                long delay = PausableCountDownTimer.getTickInterval(owner);
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
