package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.searchbox.ui.wheelview.BdGallery;

/**
 * Two wheels side by side that pick an hour (0-23) and a minute (0-59). When a wheel comes to rest
 * (BdTimePickerItemSelectedListener) the picked time is kept and the time-changed listener hears it.
 */
public class BdTimePicker extends LinearLayout {
    /** Told the picked time when a wheel comes to rest. */
    public interface OnTimeChangedListener {
        void onTimeChanged(BdTimePicker view, int hour, int minute);
    }

    private final BdGallery mHourGallery;
    private final BdGallery mMinuteGallery;
    private int mHour;
    private int mMinute;
    private OnTimeChangedListener mOnTimeChangedListener;

    public BdTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mHourGallery = addWheel(context, 23);
        mMinuteGallery = addWheel(context, 59);
    }

    private BdGallery addWheel(Context context, int max) {
        BdGallery wheel = new BdGallery(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setOnItemSelectedListener(new BdTimePickerItemSelectedListener(this));
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    static BdGallery getHourGallery(BdTimePicker view) {
        return view.mHourGallery;
    }

    static BdGallery getMinuteGallery(BdTimePicker view) {
        return view.mMinuteGallery;
    }

    static void setHour(BdTimePicker view, int hour) {
        view.mHour = hour;
    }

    static void setMinute(BdTimePicker view, int minute) {
        view.mMinute = minute;
    }

    static int getHour(BdTimePicker view) {
        return view.mHour;
    }

    static int getMinute(BdTimePicker view) {
        return view.mMinute;
    }

    static OnTimeChangedListener getOnTimeChangedListener(BdTimePicker view) {
        return view.mOnTimeChangedListener;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mOnTimeChangedListener = listener;
    }
}
