/*
 * Static access point to the shared VideoControl and the legacy BayWindowController. The
 * VideoControl is created on the first getManager call made while ActivityTracker reports a
 * current activity; until then getManager returns null. getPlayer allows for that null, while
 * getBVideoPlayer and getFullPlayerView call it directly and require a manager to exist. The
 * legacy controller is created on demand with no precondition. None of these accessors take a
 * lock.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import com.baidu.searchbox.video.videoplayer.control.BayWindowController;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.player.BVideoPlayer;
import com.baidu.searchbox.video.videoplayer.ui.full.VideoRootView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class VPlayerManager {
    public static Interceptable $ic;

    /**
     * 视频控制
     */
    public static VideoControl manager;

    public static BayWindowController legacyManager;

    public static VideoControl getManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(37980, null);
            if (result != null) {
                return (VideoControl) result.objValue;
            }
        }
        // Once created, the manager is kept even after the activity goes away, and later calls
        // return it without checking for an activity.
        if (manager == null && ActivityTracker.getInstance().getCurrentActivity() != null) {
            manager = new VideoControl();
        }
        return manager;
    }

    public static BaseVPlayer getPlayer() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(37977, null);
            if (result != null) {
                return (BaseVPlayer) result.objValue;
            }
        }
        // getManager is called twice; once the field is set, both calls return the same instance.
        return getManager() != null ? getManager().getVPlayer() : null;
    }

    public static BVideoPlayer getBVideoPlayer() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(37979, null);
            if (result != null) {
                return (BVideoPlayer) result.objValue;
            }
        }
        return getManager().getPlayer();
    }

    public static VideoRootView getFullPlayerView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(37978, null);
            if (result != null) {
                return (VideoRootView) result.objValue;
            }
        }
        return getManager().getFullScreenView();
    }


    @Deprecated
    public static BayWindowController getLegacyManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(37981, null);
            if (result != null) {
                return (BayWindowController) result.objValue;
            }
        }
        // Created on the first call and reused afterwards, independent of any activity.
        if (legacyManager == null) {
            legacyManager = new BayWindowController();
        }
        return legacyManager;
    }

}
