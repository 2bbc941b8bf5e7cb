/*
 * Connects the room dialog's callback to a StarDialog. A back request runs the dialog's back
 * handling, and every touch event is passed to the dialog's swipe helper.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.view.MotionEvent;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BackTouchListener implements BaseRoomDialog.RoomCallback {
    public static Interceptable $ic;
    public final StarDialog dialog;

    public BackTouchListener(StarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBack() {
        Interceptable interceptable = $ic;
        // When the static hook $ic is set and returns a non-null result, that result replaces the
        // body; otherwise the dialog's private goBack runs.
        if (interceptable == null || interceptable.invokeV(28562, this) == null) {
            StarDialog.triggerBack(this.dialog);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(28561, this, ev);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        StarDialog.getTouchHelper(this.dialog).onTouchEvent(ev);
        // After the swipe helper has seen the event, it is always reported as not consumed.
        return false;
    }
}
