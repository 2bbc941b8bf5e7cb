/*
 * Closes the activity's popup bubble from every layout-change callback on the view it is attached
 * to.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ToolbarLayoutChangeListener implements View.OnLayoutChangeListener {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;

    public ToolbarLayoutChangeListener(BottomToolBarActivity bottomToolBarActivity) {
        this.activity = bottomToolBarActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Interceptable interceptable = $ic;
        // The nine layout values are boxed into an array, with an extra null slot, only for $ic;
        // the body itself ignores them.
        if (interceptable == null || interceptable.invokeCommon(26797, this, new Object[]{view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom), null}) == null) {
            this.activity.dismissPopupBubble();
        }
    }
}
