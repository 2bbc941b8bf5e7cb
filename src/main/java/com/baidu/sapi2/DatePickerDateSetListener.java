/*
 * Sends a picked date back through the web view's pending prompt as a yyyyMMdd string.
 */
package com.baidu.sapi2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.baidu.titan.runtime.Interceptable;

public class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    public static Interceptable $ic;
    public final DatePickerInterpreter interpreter;

    public DatePickerDateSetListener(DatePickerInterpreter interpreter) {
        this.interpreter = interpreter;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(31970, this, new Object[]{datePicker, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}) == null) {
            // The picker's month is zero-based, hence the +1. Month and day are zero-padded, so
            // year 2020, month index 0, day 5 gives "20200105".
            SapiWebView.getPromptResult(this.interpreter.webView).confirm(i + String.format("%02d", Integer.valueOf(i2 + 1)) + String.format("%02d", Integer.valueOf(i3)));
        }
    }
}
