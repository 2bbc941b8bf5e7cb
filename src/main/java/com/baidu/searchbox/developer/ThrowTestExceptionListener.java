package com.baidu.searchbox.developer;

import android.content.DialogInterface;

public class ThrowTestExceptionListener implements DialogInterface.OnClickListener {

    public final ExceptionCatchTestListener exceptionListener;

    public ThrowTestExceptionListener(ExceptionCatchTestListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Thrown deliberately and not caught here, so it reaches whatever uncaught-exception
        // handler the process has.
        throw new NullPointerException("this is a debug test of the exception.");
    }
}
