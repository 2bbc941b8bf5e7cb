/*
 * Forwards scroll events from the lock-screen recycler view to the activity's adapter and paging.
 * Scrolling and scroll idle toggle the adapter's visible-to-user flag, and the idle call is when
 * auto play is weighed. Direction events pass the top child's layout position and its absolute top
 * offset, so the adapter can move its selection. Nearing the end requests the next page.
 */
package com.baidu.searchbox.lockscreen.video;

import com.baidu.titan.runtime.Interceptable;

public class ScrollStateListener implements LockScreenRecyclview.VideoEventListener {
    public static Interceptable $ic;
    public final LockScreenVideoDeatilActivity activity;

    public ScrollStateListener(LockScreenVideoDeatilActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemVisible() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(30395, this);
        }
    }

    @Override
    public void onNearEnd() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30396, this) == null) {
            // VideoDetailLoadCallback sets state 1 on success and 2 on failure, so paging from
            // here stops after a failed load.
            if (this.activity.state == 1) {
                this.activity.loadVideoList(false);
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy, int selected) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(30400, this, new Object[]{Integer.valueOf(dx), Integer.valueOf(dy), Integer.valueOf(selected), null}) != null) {
            return;
        }
        // Skipped until at least one video has been loaded.
        if (this.activity.videoList.size() > 0) {
            this.activity.adapter.setVisibleToUser(true);
        }
    }

    @Override
    public void onScrollDown() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30397, this) == null) {
            // The first child's top is zero or negative while the list is scrolled, so Math.abs
            // gives how far it has moved past the top.
            int offset = this.activity.recyclerView.getChildAt(0).getTop();
            this.activity.adapter.onScrolledDown(this.activity.recyclerView.getChildLayoutPosition(this.activity.recyclerView.getChildAt(0)), Math.abs(offset));
        }
    }

    @Override
    public void onScrollUp() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30398, this) == null) {
            int offset = this.activity.recyclerView.getChildAt(0).getTop();
            this.activity.adapter.onScrolledUp(this.activity.recyclerView.getChildLayoutPosition(this.activity.recyclerView.getChildAt(0)), Math.abs(offset));
        }
    }

    @Override
    public void onScrollIdle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30399, this) == null) {
            if (this.activity.videoList.size() > 0) {
                this.activity.adapter.setVisibleToUser(false);
            }
        }
    }
}
