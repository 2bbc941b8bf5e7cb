/*
 * Video control listener for one lock-screen item view, in which only URL changes do work. A new
 * URL is stored as the item view's play mode, and when the stored mode reads FULL_MODE a ModeState
 * event is posted on the bus. The close, share, volume, orientation and resume callbacks only pass
 * through the hook check.
 */
package com.baidu.searchbox.lockscreen.video;

import com.baidu.android.app.event.BusRegistry;
import com.baidu.searchbox.feed.event.ModeState;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.titan.runtime.Interceptable;

public class VideoActionListener implements VideoPlayer2.VideoControlListener {
    public static Interceptable $ic;
    /**
     * Item view whose play mode is written and then read back in onUrlChanged.
     */
    public final LockScreenVideoItemView itemView;

    public VideoActionListener(LockScreenVideoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onUrlChanged(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30426, this, url) == null) {
            LockScreenVideoItemView.setPlayMode(this.itemView, url);
            // The check reads the value back through getPlayMode instead of comparing url, so it
            // follows whatever setPlayMode stored.
            if ("FULL_MODE".equals(LockScreenVideoItemView.getPlayMode(this.itemView))) {
                ModeState state = new ModeState();
                state.mode = "FULL_MODE";
                // Posted through the shared BusRegistry instance so other listeners learn the mode
                // became FULL_MODE; any other mode posts nothing.
                BusRegistry.getInstance().post(state);
            }
        }
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30423, this) == null) {
        }
    }

    @Override
    public void onShare() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30428, this) == null) {
        }
    }

    @Override
    public void onVolumeChanged(int current) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(30424, this, current) == null) {
        }
    }

    @Override
    public void onOrientationChanged(int currentOrientation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(30425, this, currentOrientation) == null) {
        }
    }

    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30427, this) == null) {
        }
    }
}
