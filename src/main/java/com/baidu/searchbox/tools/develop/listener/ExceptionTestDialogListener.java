/*
 * Positive-button handler of the exception-catch dialog: pressing it throws an unchecked exception
 * on the thread that delivers the click. How the app then exits shows whether another handler
 * intercepted it.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class ExceptionTestDialogListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;

    public final ExceptionCatchTestListener owner;

    public ExceptionTestDialogListener(ExceptionCatchTestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // The throw happens only when the hook is absent or returns null; a non-null result turns
        // the click into a no-op.
        if (interceptable == null || interceptable.invokeLI(52033, this, dialog, which) == null) {
            // Deliberate crash to check whether a plugin swallows uncaught exceptions.
            throw new NullPointerException("this is a debug test of the exception.");
        }
    }
}
