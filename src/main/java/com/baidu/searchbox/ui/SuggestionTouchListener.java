/*
 * Touch listener that claims every touch event on the suggestion views it is attached to. Because
 * onTouch returns true, Android does not pass these events to the view's own onTouchEvent, so that
 * view's click handling does not run.
 */
package com.baidu.searchbox.ui;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SuggestionTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public final SuggestionsAdapter adapter;
    public SuggestionTouchListener(SuggestionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Only a hook result can make this listener return false.
            InterceptResult result = interceptable.invokeLL(7595, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Consume all touch events on suggestion views
        return true;
    }
}
