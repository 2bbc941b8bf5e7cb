/*
 * Touch handler that takes no action and does not consume the event, so the view behaves as if no
 * touch listener were set.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PassThroughTouchListener implements View.OnTouchListener {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogView dialogView;

    public PassThroughTouchListener(InputDialogView view) {
        this.dialogView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(30355, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returning false hands each event on to the view's own onTouchEvent and click handling.
        return false;
    }
}
