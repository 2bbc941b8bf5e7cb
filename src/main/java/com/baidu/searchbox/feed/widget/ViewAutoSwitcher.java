package com.baidu.searchbox.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewSwitcher;

/**
 * A ViewSwitcher that, while auto switching is on, fills its next view through prepareNextView
 * and shows it every few seconds. getSwitchTime counts the switches shown so far, so a subclass
 * can tell which page its next view should hold.
 */
public abstract class ViewAutoSwitcher extends ViewSwitcher {
    private static final long SWITCH_INTERVAL_MS = 5000;

    private int switchTime;

    private boolean autoSwitching;

    private boolean started;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            if (autoSwitching) {
                switchTime++;
                switchToNext();
                postDelayed(this, SWITCH_INTERVAL_MS);
            }
        }
    };

    public ViewAutoSwitcher(Context context) {
        super(context);
    }

    public ViewAutoSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills getNextView() before it is shown. */
    public abstract void prepareNextView();

    public int getSwitchTime() {
        return switchTime;
    }

    /** Shows the first page now and then the next one every few seconds. */
    public void startAutoSwitch() {
        removeCallbacks(switchTask);
        autoSwitching = true;
        if (started) {
            switchTime++;
        }
        started = true;
        switchToNext();
        postDelayed(switchTask, SWITCH_INTERVAL_MS);
    }

    public void stopAutoSwitch() {
        autoSwitching = false;
        removeCallbacks(switchTask);
    }

    private void switchToNext() {
        prepareNextView();
        showNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoSwitch();
    }
}
