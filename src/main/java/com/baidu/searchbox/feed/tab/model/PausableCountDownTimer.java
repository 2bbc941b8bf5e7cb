/*
 * Counts down a fixed duration on SystemClock.elapsedRealtime, reporting progress through onTick
 * and completion through onFinish, with pause, resume, stop and restart. The timer holds the
 * deadline and flags, and its TimerHandler reposts message 1 every tickInterval, recomputing time
 * left from endTime on each message. Every state change and every handled message synchronizes on
 * the timer object. A remote switch can block scheduling entirely.
 */
package com.baidu.searchbox.feed.tab.model;

import android.os.Handler;
import android.os.SystemClock;

import com.baidu.searchbox.feed.FeedState;

/**
 * Schedule a count down until a point in the future, with regular notifications on intervals in between.
 */

public abstract class PausableCountDownTimer {
    /**
     * Absolute deadline in elapsedRealtime milliseconds, set by scheduleFinish and read by the
     * handler and by pause.
     */
    public long endTime;
    /**
     * Holds elapsed rather than remaining time: the handler stores interval minus millisLeft, so
     * with interval 10000 and 7000 left it becomes 3000.
     */
    public long remaining;
    public long interval; // 倒计时总时长
    public final long tickInterval; // 循环间隔
    public boolean isStop = false;
    public boolean isPause = false;
    public boolean started = false;
    /**
     * TimerHandler uses the no-argument Handler constructor, so the timer must be built on a
     * thread with a Looper, and callbacks run on that thread.
     */
    public Handler mHandler = new TimerHandler(this);
    public long pausedRemaining;

    public static boolean isStopped(PausableCountDownTimer timer) {
        return timer.isStop;
    }

    public static boolean isPausedOf(PausableCountDownTimer timer) {
        return timer.isPause;
    }

    public static long getEndTime(PausableCountDownTimer timer) {
        return timer.endTime;
    }

    public static long getInterval(PausableCountDownTimer timer) {
        return timer.interval;
    }

    public static long getTickInterval(PausableCountDownTimer timer) {
        return timer.tickInterval;
    }


    /**
     * @param millisInFuture    倒计时总时长
     * @param countDownInterval onTick()回调的间隔
     */
    public PausableCountDownTimer(long millisInFuture, long countDownInterval) {
        this.interval = millisInFuture;
        this.tickInterval = countDownInterval;
    }

    /**
     * 从现在起倒计时delay毫秒,期间每隔tickInterval回调onTick();badge开关关闭时不做任何事
     *
     * @param delay the number of millis into the future from now to count down
     * @return The PausableCountDownTimer timer itself for method chaining
     */
    public synchronized PausableCountDownTimer scheduleFinish(long delay) {
        // When the switch is off, this method changes no state and schedules nothing, so start and
        // restart do nothing.
        if (!isBadgeSwitchOn()) {
            return this;
        }
        // Clearing isStop here lets start or restart revive a stopped timer.
        isStop = false;
        if (delay <= 0) {
            // A zero or negative delay finishes synchronously on the caller's thread, without the
            // handler.
            onFinish();
        } else {
            endTime = SystemClock.elapsedRealtime() + delay;
            // Removing any pending message first keeps a single tick chain alive, and the new
            // message gives an immediate first onTick.
            mHandler.removeMessages(1);
            mHandler.sendMessage(mHandler.obtainMessage(1));
        }
        return this;
    }

    /**
     * 开始计时
     */
    public final void start() {
        synchronized (this) {
            setRemaining(0);
            scheduleFinish(interval);
        }

    }

    /**
     * 停止计时
     */
    public final void stop() {
        synchronized (this) {
            isStop = true;
            mHandler.removeMessages(1);
        }
    }

    public final void pause() {
        synchronized (this) {
            if (!isStop) {
                isPause = true;
                // Saves the time left, for example 4000 when endTime is 4000 ms ahead, and resume
                // passes that value to scheduleFinish to set a new deadline.
                pausedRemaining = endTime - SystemClock.elapsedRealtime();
                mHandler.removeMessages(1);
            }
        }
    }

    public void resume() {
        synchronized (this) {
            if (!isStop && isPause) {
                isPause = false;
                scheduleFinish(pausedRemaining);
            }
        }
    }

    public final void restart() {
        synchronized (this) {
            setRemaining(0);
            scheduleFinish(interval);
        }
    }

    public boolean isPaused() {
        return isPause;
    }

    public boolean isStop() {
        return isStop;
    }

    private boolean isBadgeSwitchOn() {
        boolean isSwitchOn = true;
        // A missing key defaults to 1. Only 2 disables the timer, and any other value leaves it
        // enabled.
        int caseType = FeedState.getFeedContext().getSwitchConfig().getSwitch("bottom_home_tab_badge", 1);
        switch (caseType) {
            case 0:
                isSwitchOn = true;
                break;
            case 2:
                isSwitchOn = false;
                break;
        }
        return isSwitchOn;
    }

    /**
     * callback fired on regular interval.
     *
     * @param millisUntilFinished 倒计时时间
     */
    public abstract void onTick(long millisUntilFinished);


    public abstract void onFinish();


    public long getRemaining() {
        return remaining;
    }

    public void setRemaining(long remaining) {
        this.remaining = remaining;
    }

    /**
     * 简单的状态类
     */
    public static class TimerState {
        public boolean hasShown = false;
        public boolean hasClicked = false;
    }

}
