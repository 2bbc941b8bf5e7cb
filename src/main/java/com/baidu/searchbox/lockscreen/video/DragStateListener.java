/*
 * Relays touch-down and touch-up on the lock-screen list to the activity's adapter as the start
 * and end of a drag. That lets the adapter light the selected row while dragging and try autoplay
 * when the finger lifts.
 */
package com.baidu.searchbox.lockscreen.video;

import com.baidu.titan.runtime.Interceptable;

public class DragStateListener implements LockScreenRecyclview.TouchListener {
    public static Interceptable $ic;
    public final LockScreenVideoDeatilActivity activity;

    public DragStateListener(LockScreenVideoDeatilActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onTouchDown() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30402, this) == null) {
            // Skipped while the video list is empty, since setDragging looks up the selected row's
            // child view.
            if (this.activity.videoList.size() > 0) {
                this.activity.adapter.setDragging(true);
            }
        }
    }

    @Override
    public void onTouchUp() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30403, this) == null) {
            if (this.activity.videoList.size() > 0) {
                this.activity.adapter.setDragging(false);
            }
        }
    }

}
