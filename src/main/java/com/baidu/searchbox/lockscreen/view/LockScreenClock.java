/*
 * Shows the current time as 24-hour "kk:mm" text and refreshes it whenever the system clock ticks,
 * is set, or changes time zone. onFinishInflate must run before anything else, because it finds
 * the text view, sizes it, creates the calendar and sets the format that updateTime reads.
 * Attaching registers a TimeReceiver and draws the time at once; detaching unregisters it. The
 * receiver holds the clock only weakly and posts a ClockUpdateTask to the clock's handler for each
 * broadcast; once the clock has been collected, the receiver unregisters itself.
 */
package com.baidu.searchbox.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.lockscreen.LockscreenResources;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class LockScreenClock extends RelativeLayout {
    public TextView timeDisplay;
    public BroadcastReceiver timeReceiver;
    public String mFormat;
    /**
     * Bound to the looper of the thread that builds the view, normally the main thread, so posted
     * updates run where the TextView may be touched.
     */
    public final Handler mHandler = new Handler();
    public Calendar calendar;

    public static Handler getHandler(LockScreenClock clock) {
        return clock.mHandler;
    }

    /**
     * Stores the calendar on the clock and returns the same instance it was given.
     */
    public static Calendar setCalendar(LockScreenClock clock, Calendar calendar) {
        clock.calendar = calendar;
        return calendar;
    }

    public LockScreenClock(Context context) {
        this(context, null);
    }

    public LockScreenClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeDisplay = (TextView) findViewById(LockscreenResources.Id.timeDisplayForeground);
        // Text size in pixels: one sixth of the display width.
        timeDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDisplayWidth(null) * 0.16666667f);
        calendar = Calendar.getInstance();
        initFormat();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a second attach without a detach from registering the receiver
        // twice.
        if (this.timeReceiver == null) {
            this.timeReceiver = new TimeReceiver(this);
            IntentFilter timeIntent = new IntentFilter();
            timeIntent.addAction("android.intent.action.TIME_TICK");
            timeIntent.addAction("android.intent.action.TIME_SET");
            timeIntent.addAction("android.intent.action.TIMEZONE_CHANGED");
            getContext().registerReceiver(this.timeReceiver, timeIntent);
        }
        // Refreshes at once, so the text is right before the next TIME_TICK, which can be up to a
        // minute away.
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.timeReceiver != null) {
            getContext().unregisterReceiver(this.timeReceiver);
        }
        // Cleared so the next attach builds and registers a fresh receiver.
        this.timeReceiver = null;
    }

    public void updateTime() {
        // Reuses the one calendar and resets it to now; for example, at 9:05 in the evening the
        // format yields "21:05".
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        CharSequence newTime = DateFormat.format(this.mFormat, this.calendar);
        this.timeDisplay.setText(newTime);
    }

    private void initFormat() {
        this.mFormat = "kk:mm";
    }

    static class TimeReceiver extends BroadcastReceiver {
        public WeakReference<LockScreenClock> clockRef;
        public Context mContext;

        public TimeReceiver(LockScreenClock clock) {
            this.clockRef = new WeakReference<>(clock);
            // The context is kept separately so the receiver can still unregister itself after the
            // weak reference to the clock has been cleared.
            this.mContext = clock.getContext();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Records whether this broadcast was a time-zone change and passes that flag to the
            // update task.
            boolean zoneChanged = intent.getAction().equals("android.intent.action.TIMEZONE_CHANGED");
            LockScreenClock clock = this.clockRef.get();
            if (clock != null) {
                // The update is posted rather than run here, so the handling is queued on the
                // clock's handler thread.
                clock.mHandler.post(new ClockUpdateTask(this, zoneChanged, clock));
                return;
            }
            // The clock view is gone; stop listening.
            try {
                // An exception thrown while unregistering, for example when the receiver is
                // already unregistered, is ignored.
                this.mContext.unregisterReceiver(this);
            } catch (RuntimeException e) {
            }
        }
    }
}
