/*
 * Opens a date-picker dialog for a page command whose first parameter is a date in yyyyMMdd form.
 * The selectable range runs from a hundred years ago up to today. A chosen date comes back through
 * DatePickerDateSetListener and a cancel through DatePickerCancelListener, and both answer the web
 * view's pending prompt. interpret itself returns null.
 */
package com.baidu.sapi2;

import android.app.DatePickerDialog;

import com.baidu.sapi2.base.debug.Log;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerInterpreter extends SapiWebView.AbstractInterpreter {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public DatePickerInterpreter(SapiWebView sapiWebView) {
        sapiWebView.super();
        this.webView = sapiWebView;
    }

    @Override
    public String interpret(SapiWebView.Command command) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(31974, this, command)) != null) {
            return (String) invokeL.objValue;
        }
        String str = command.getActionParams().get(0);
        Calendar instance = Calendar.getInstance();
        Date time = instance.getTime();
        // If the parameter does not parse, the error is logged and the calendar keeps the current
        // time, so the picker opens on today.
        try {
            instance.setTime(new SimpleDateFormat("yyyyMMdd").parse(str));
        } catch (Exception e) {
            Log.e(e);
        }
        int year = instance.get(1);
        int month = instance.get(2);
        int day = instance.get(5);
        // Restores the current time so that today's date sets the range, whatever date was parsed.
        instance.setTime(time);
        int todayYear = instance.get(1);
        int todayMonth = instance.get(2);
        int todayDay = instance.get(5);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.webView.getContext(), 3, new DatePickerDateSetListener(this), year, month, day);
        datePickerDialog.setOnCancelListener(new DatePickerCancelListener(this));
        datePickerDialog.setTitle("");
        // The maximum is today at 23:59:59, so all of today stays selectable. The minimum is the
        // same month and day a hundred years earlier at 00:00:00.
        instance.set(todayYear, todayMonth, todayDay, 23, 59, 59);
        datePickerDialog.getDatePicker().setMaxDate(instance.getTimeInMillis());
        instance.set(todayYear - 100, todayMonth, todayDay, 0, 0, 0);
        datePickerDialog.getDatePicker().setMinDate(instance.getTimeInMillis());
        datePickerDialog.show();
        datePickerDialog.setCustomTitle(null);
        return null;
    }
}
