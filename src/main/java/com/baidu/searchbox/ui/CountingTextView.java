package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that counts its number up (direction 1) or down (direction -1) to a target, one step
 * about every 83 ms; CountingHandler runs the ticks and tells the listener when the target is
 * shown.
 */
public class CountingTextView extends TextView {
    /** Told once the count shows its target. */
    public interface OnCountFinishedListener {
        void onCountFinished();
    }

    private final CountingHandler mCountHandler = new CountingHandler(this);
    private OnCountFinishedListener mCountListener;
    private boolean mCounting;
    private int mCurrent;
    private int mTarget;
    private int mStep = 1;
    private int mDirection = 1;

    public CountingTextView(Context context) {
        super(context);
    }

    public CountingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts from zero up to target, one step a tick, and tells the listener when done. */
    public void countTo(int target, OnCountFinishedListener listener) {
        mCountListener = listener;
        mCountHandler.removeMessages(0);
        mTarget = target;
        mCurrent = 0;
        mDirection = 1;
        mStep = Math.max(1, target / 12);
        mCounting = true;
        mCountHandler.sendEmptyMessage(0);
    }

    public static void setCounting(CountingTextView view, boolean counting) {
        view.mCounting = counting;
    }

    public static boolean isCounting(CountingTextView view) {
        return view.mCounting;
    }

    public static int getDirection(CountingTextView view) {
        return view.mDirection;
    }

    public static int getCurrent(CountingTextView view) {
        return view.mCurrent;
    }

    public static void setCurrent(CountingTextView view, int current) {
        view.mCurrent = current;
    }

    public static int getTarget(CountingTextView view) {
        return view.mTarget;
    }

    public static int getStep(CountingTextView view) {
        return view.mStep;
    }

    public static CountingHandler getCountHandler(CountingTextView view) {
        return view.mCountHandler;
    }

    public static OnCountFinishedListener getCountListener(CountingTextView view) {
        return view.mCountListener;
    }
}
