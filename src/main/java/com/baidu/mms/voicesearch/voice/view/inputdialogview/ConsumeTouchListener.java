/*
 * Consumes the touches on the view it is set on, so they stop there and reach neither that view's
 * own touch handling nor the views behind it.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ConsumeTouchListener implements View.OnTouchListener {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogView dialogView;

    public ConsumeTouchListener(InputDialogView view) {
        this.dialogView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(30357, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returning true marks the event as handled, so the view's onTouchEvent and click handling
        // are skipped.
        return true;
    }
}
