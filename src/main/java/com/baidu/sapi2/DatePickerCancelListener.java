/*
 * When the date-picker dialog opened by DatePickerInterpreter is cancelled, answers the web view's
 * pending prompt with an empty string. This way the prompt is still answered when no date is
 * picked. The prompt result is read from the interpreter's web view at cancel time.
 */
package com.baidu.sapi2;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class DatePickerCancelListener implements DialogInterface.OnCancelListener {
    public static Interceptable $ic;
    public final DatePickerInterpreter interpreter;

    public DatePickerCancelListener(DatePickerInterpreter interpreter) {
        this.interpreter = interpreter;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(31972, this, dialogInterface) == null) {
            SapiWebView.getPromptResult(this.interpreter.webView).confirm("");
        }
    }
}
