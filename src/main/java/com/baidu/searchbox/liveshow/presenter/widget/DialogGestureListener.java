/*
 * Gesture callbacks for StarDialog's GestureDetector. Flings are consumed and only logged. A
 * single tap either leaves chat input mode or toggles the overlay controls, and it is ignored
 * while the swipe helper reports the content hidden.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DialogGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static Interceptable $ic;
    public final StarDialog dialog;

    public DialogGestureListener(StarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = e1;
            args[1] = e2;
            args[2] = Float.valueOf(velocityX);
            args[3] = Float.valueOf(velocityY);
            // A non-null hook result replaces the default handling; the four gesture values reach
            // the hook boxed in an Object array.
            InterceptResult invokeCommon = interceptable.invokeCommon(28564, this, args);
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        if (AppContextHolder.DEBUG) {
            Log.d(StarDialog.TAG, "onFling = " + velocityX + ", " + velocityY);
        }
        // Every fling the hook does not take is reported as consumed.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(28565, this, e);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Stays false when the content is swiped away, so such taps are not consumed.
        boolean handled = false;
        if (!StarDialog.getTouchHelper(this.dialog).isContentHidden()) {
            if (StarDialog.isHidden(this.dialog)) {
                // With chat hidden, a tap leaves input mode instead of toggling the controls.
                StarDialog.getChatPresenter(this.dialog).switchInputMode(false);
            } else {
                StarDialog starDialog = this.dialog;
                // handled doubles as the new visibility: visible controls give false, so they
                // hide; hidden controls give true, so they show. Each tap therefore toggles them.
                if (!StarDialog.isControlsVisible(this.dialog)) {
                    handled = true;
                }
                starDialog.setControlsVisible(handled);
            }
            // Both non-hidden branches report the tap as consumed.
            handled = true;
        }
        return handled;
    }
}
