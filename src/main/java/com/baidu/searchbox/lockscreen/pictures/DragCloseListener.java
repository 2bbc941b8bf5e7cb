/*
 * Forwards drag gestures from a DragView to the activity: a finished drag-to-close ends the
 * activity, and each position change fades the action bar and the background by that position.
 */
package com.baidu.searchbox.lockscreen.pictures;

import android.view.MotionEvent;

import com.baidu.searchbox.discovery.picture.DragView;
import com.baidu.titan.runtime.Interceptable;

/**
 * 滑动关闭页面
 */
public class DragCloseListener implements DragView.DragListener {

    /**
     * Static hook consulted first by every method here; a non-null result from it skips the
     * method's body.
     */
    public static Interceptable $ic;

    public final LockScreenPicturesActivity activity;

    public DragCloseListener(LockScreenPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29913, this) != null) {
            return;
        }
        activity.finish();
    }

    @Override
    public void onPositionChanged(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(29912, this, position) != null) {
            return;
        }
        // 更改actionBar透明度
        activity.updateViewAlpha(position);

        // 更改背景透明度
        activity.updateBackgroundAlpha(position);
    }

    /**
     * Has no effect after the hook check, so touch events change nothing here.
     */
    @Override
    public void onTouch(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29914, this, event) != null) {
            return;
        }
    }
}
