/*
 * Closes the fragment's popup bubble whenever the view it is attached to lays out. The bounds are
 * ignored, so even a layout pass that leaves the view where it was dismisses the bubble.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * 布局变化时关闭弹出气泡
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;

    public LayoutChangeListener(BaseToolBarFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The nine callback arguments are boxed into a ten-slot array for the hook, and the
            // last slot stays null.
            Object[] args = new Object[10];
            args[0] = v;
            args[1] = left;
            args[2] = top;
            args[3] = right;
            args[4] = bottom;
            args[5] = oldLeft;
            args[6] = oldTop;
            args[7] = oldRight;
            args[8] = oldBottom;
            if (interceptable.invokeCommon(23266, this, args) != null) {
                return;
            }
        }
        homeFragment.dismissPopupBubble();
    }

}
