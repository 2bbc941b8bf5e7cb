package com.baidu.searchbox.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.baidu.searchbox.ui.wheelview.BdGallery;

import java.util.Calendar;

/**
 * Three wheels side by side that pick a year (from 1900), a month (1-12) and a day of that month.
 * Changing the year or month keeps the day within the month's length. When a wheel comes to rest
 * (BdDatePickerGalleryListener) the date-changed listener hears the date.
 */
public class BdDatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    /** Told the picked date when a wheel comes to rest. */
    public interface OnDateChangedListener {
        void onDateChanged(BdDatePicker view, int year, int month, int day);
    }

    private final BdGallery mYearPicker;
    private final BdGallery mMonthPicker;
    private final BdGallery mDayPicker;
    private OnDateChangedListener mOnDateChangedListener;

    public BdDatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mYearPicker = addWheel(context, START_YEAR, END_YEAR);
        mMonthPicker = addWheel(context, 1, 12);
        mDayPicker = addWheel(context, 1, 31);
        updateDays();
    }

    private BdGallery addWheel(Context context, int min, int max) {
        BdGallery picker = new BdGallery(context);
        picker.setOnSelectionSettledListener(new BdDatePickerGalleryListener(this));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /** Whether each wheel goes round from its last value to its first. */
    public void setScrollCycle(boolean cycle) {
        mYearPicker.setWrapSelectorWheel(cycle);
        mMonthPicker.setWrapSelectorWheel(cycle);
        mDayPicker.setWrapSelectorWheel(cycle);
    }

    public void setYear(int year) {
        mYearPicker.setValue(year);
        updateDays();
    }

    public int getYear() {
        return mYearPicker.getValue();
    }

    public void setMouth(int month) {
        mMonthPicker.setValue(month);
        updateDays();
    }

    public int getMouth() {
        return mMonthPicker.getValue();
    }

    public void setDay(int day) {
        mDayPicker.setValue(day);
    }

    public int getDay() {
        return mDayPicker.getValue();
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        mOnDateChangedListener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker != mDayPicker) {
            updateDays();
        }
    }

    /** Fits the day wheel to the chosen month, e.g. 29 days for February 2000. */
    void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMouth() - 1, 1);
        mDayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    static OnDateChangedListener getOnDateChangedListener(BdDatePicker view) {
        return view.mOnDateChangedListener;
    }

    static BdGallery getYearGallery(BdDatePicker view) {
        return view.mYearPicker;
    }

    static BdGallery getMonthGallery(BdDatePicker view) {
        return view.mMonthPicker;
    }

    static BdGallery getDayGallery(BdDatePicker view) {
        return view.mDayPicker;
    }

    static void setYear(BdDatePicker view, int year) {
        view.mYearPicker.setValue(year);
    }

    static void setMonth(BdDatePicker view, int month) {
        view.mMonthPicker.setValue(month);
    }

    static void setDay(BdDatePicker view, int day) {
        view.mDayPicker.setValue(day);
    }

    static int getYear(BdDatePicker view) {
        return view.getYear();
    }

    static int getMonth(BdDatePicker view) {
        return view.getMouth();
    }

    static int getDay(BdDatePicker view) {
        return view.getDay();
    }
}
