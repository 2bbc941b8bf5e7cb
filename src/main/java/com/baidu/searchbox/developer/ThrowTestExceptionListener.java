/*
 * Dialog button handler that throws a NullPointerException whenever it is pressed. This lets the
 * exception-capture check see whether the app crashes outright or the exception is caught.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;
import android.view.View;

public class ThrowTestExceptionListener implements DialogInterface.OnClickListener {

    public final View.OnClickListener exceptionListener;

    public ThrowTestExceptionListener(View.OnClickListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw new NullPointerException("this is a debug test of the exception.");
    }
}
