/*
 * Subclasses ZeusVideoPlayer only to report a distinct player type, "VP_PREVIEW", for feed video
 * previews; the constructor passes its arguments straight to the parent.
 */
package com.baidu.searchbox.home.feed.video.preview;

import android.content.Context;

import com.baidu.searchbox.video.pageplay.ZeusVideoPlayer;
import com.baidu.searchbox.video.player.VideoPlayInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedVideoPlayer extends ZeusVideoPlayer {
    public static Interceptable $ic;

    public FeedVideoPlayer(Context context, VideoPlayInfo info) {
        super(context, info);
    }

    /**
     * Returns the hook's object result when $ic is set and yields one; otherwise returns the fixed
     * "VP_PREVIEW" tag.
     */
    @Override
    public String getPlayerType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19850, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "VP_PREVIEW";
    }
}
