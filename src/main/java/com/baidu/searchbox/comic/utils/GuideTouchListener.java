package com.baidu.searchbox.comic.utils;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Set on the guide overlay's root so touches that miss its buttons never reach the views beneath
 * it.
 */
public final class GuideTouchListener implements View.OnTouchListener {
    // Hook set by the Titan runtime; when it returns a result, that result replaces the method body.
    public static Interceptable $ic;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(44316, this, view, event)) == null) {
            // Consume all touches so the content under the guide overlay stays untouched
            return true;
        }
        return invokeLL.booleanValue;
    }
}
