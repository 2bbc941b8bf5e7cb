/*
 * Hides the search tip and soft keyboard as soon as a finger goes down on the suggestion list,
 * passing the frame's float search box edit text.
 */
package com.baidu.searchbox.frame;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SuggestionListTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public SuggestionListTouchListener(SearchFrameBase searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view2, MotionEvent motionEvent) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(17767, this, view2, motionEvent)) != null) {
            return invokeLL.booleanValue;
        }
        // Only ACTION_DOWN acts. Returning false leaves every event unconsumed, so the view's own
        // touch handling continues.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.searchFrame.hideSearchTipAndKeyboard(this.searchFrame.floatSearchBox.getEditText());
        }
        return false;
    }
}
