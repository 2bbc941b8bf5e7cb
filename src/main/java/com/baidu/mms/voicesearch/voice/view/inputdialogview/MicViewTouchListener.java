/*
 * Touch handler that consumes the touches on the mic view area it is set on, so they stop there
 * and do not reach the views behind it.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MicViewTouchListener implements View.OnTouchListener {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogMicView micView;

    public MicViewTouchListener(InputDialogMicView view) {
        this.micView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(30339, this, view, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returning true keeps the view's own onTouchEvent from running and stops the down from
        // reaching views beneath.
        return true;
    }
}
