/*
 * Touch handler that hides an InputDialogView's tips on any touch yet leaves the event unconsumed.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DialogTouchListener implements View.OnTouchListener {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogView dialogView;

    public DialogTouchListener(InputDialogView view) {
        this.dialogView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(30353, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Runs for every action (down, move and up), so the tips may be hidden more than once in a
        // gesture.
        dialogView.hideTipsView();
        // Returning false lets the view's own onTouchEvent and click handling still process the
        // event.
        return false;
    }
}
