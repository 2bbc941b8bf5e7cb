/*
 * A date-picker dialog keeps the requested year, month and day in fields until onCreate builds a
 * cycling BdDatePicker from them and gives it to the builder as the content view. From then on the
 * getters read the picker's current values, not the fields.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.BdDatePicker;

public class BdDatePickerDialog extends BaseDialog {

    /**
     * Null until onCreate runs, so the getters must not be called before the dialog has been
     * created.
     */
    public BdDatePicker datePicker;
    public int year;
    public int month;
    public int day;

    public BdDatePickerDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    /**
     * This setter and the month and day setters only take effect before onCreate, because the
     * values are copied into the picker there once.
     */
    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return datePicker.getYear();
    }

    public void setMouth(int month) {
        this.month = month;
    }

    public int getMouth() {
        return datePicker.getMouth();
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return datePicker.getDay();
    }

    private void createDatePicker() {
        datePicker = new BdDatePicker(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        datePicker.setLayoutParams(layoutParams);
        datePicker.setScrollCycle(true);
        datePicker.setYear(year);
        datePicker.setMouth(month);
        datePicker.setDay(day);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        createDatePicker();
        getBuilder().setView(datePicker);
    }

    @Override
    public void show() {
        // If the builder returns a lone button, that button gets the all-selector background
        // before the base show runs; when it returns null the background stays as it is.
        TextView it = getBuilder().ifOnlyOneBtnGetIt();
        if (it != null) {
           it.setBackgroundResource(R.drawable.alertdialog_button_day_bg_all_selector);
        }
        super.show();
    }

    public  static class DatePickerDialogBuilder extends BaseDialog.DialogBuilder {

        public DatePickerDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new BdDatePickerDialog(context);
        }
    }
}
