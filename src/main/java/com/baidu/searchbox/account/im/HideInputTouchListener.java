/*
 * Touch listener that asks the activity to hide the soft input on every touch it receives. It
 * returns false, so the event is not consumed and the view's usual touch handling still runs.
 */
package com.baidu.searchbox.account.im;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HideInputTouchListener implements View.OnTouchListener {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public HideInputTouchListener(SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(37405, this, v, event);
            if (result != null) {
                // When the call is intercepted, the interceptor's boolean becomes the consumed
                // flag in place of false.
                return result.booleanValue;
            }
        }
        activity.hideInput();
        return false;
    }
}
