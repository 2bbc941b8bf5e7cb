/*
 * Runnable that the clock's time receiver posts to the view's handler, so the display refresh runs
 * on that handler's thread; when the time zone has changed it first swaps in a fresh Calendar,
 * then redraws the time.
 */
package com.baidu.searchbox.lockscreen.view;

import java.util.Calendar;

public class ClockUpdateTask implements Runnable {
    public final LockScreenClock.TimeReceiver receiver;
    public final boolean timeChanged;
    public final LockScreenClock clock;

    public ClockUpdateTask(LockScreenClock.TimeReceiver receiver, boolean timeChanged, LockScreenClock clock) {
        this.receiver = receiver;
        this.timeChanged = timeChanged;
        this.clock = clock;
    }

    @Override
    public void run() {
        // A new Calendar picks up the changed time zone.
        if (this.timeChanged) {
            LockScreenClock.setCalendar(this.clock, Calendar.getInstance());
        }
        this.clock.updateTime();
    }
}
