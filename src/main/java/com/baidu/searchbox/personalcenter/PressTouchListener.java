/*
 * Calls PersonalGroupAdapter's static forwardDimIcons when a touch starts and forwardUndimIcons
 * when it ends. Both get the context, icon view and title view captured at construction, and the
 * listener never consumes the event.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PressTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public final PersonalGroupAdapter centerManager;
    public final Context context;
    public final ImageView iconView;
    public final TextView titleView;

    public PressTouchListener(PersonalGroupAdapter centerManager, Context context, ImageView iconView, TextView titleView) {
        this.centerManager = centerManager;
        this.context = context;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // A non-null result from $ic supplies the return value and skips the switch below.
        if (interceptable != null && (invokeLL = interceptable.invokeLL(34486, this, view, event)) != null) {
            return invokeLL.booleanValue;
        }
        // Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL; other actions, such as
        // move, make no call.
        switch (event.getAction()) {
            case 0:
                PersonalGroupAdapter.forwardDimIcons(this.centerManager, this.context, this.iconView, this.titleView);
                break;
            case 1:
            // Cancel shares the up branch so that a press taken over by a parent still reaches
            // forwardUndimIcons.
            case 3:
                PersonalGroupAdapter.forwardUndimIcons(this.centerManager, this.context, this.iconView, this.titleView);
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
