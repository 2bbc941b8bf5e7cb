/*
 * Supplies the RN variant of the Zeus video player, which differs from its parent only in the
 * source type and player type strings it reports, "RN" and "VP_RN". Each override lets the static
 * $ic hook supply the value first.
 */
package com.baidu.searchbox.video.rn;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.ZeusVideoPlayer;
import com.baidu.searchbox.video.player.VideoPlayInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * RN视频播放器
 */

public class RNVideoPlayer extends ZeusVideoPlayer {
    public static Interceptable $ic;

    /**
     * Delegates with a null play info, so the parent constructor receives no initial play data.
     */
    public  RNVideoPlayer (Context context) {
        this(context,null);
    }
    public RNVideoPlayer(Context context, VideoPlayInfo playInfo) {
        super(context,playInfo);
    }

    @Override
    protected String getSourceType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12907, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "RN";
    }

    @Override
    public String getPlayerType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12906, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "VP_RN";
    }
}
