/*
 * Supplies the video player for the short video detail page's web view. When playback was started
 * from JS it returns null. Otherwise it builds a BdVideoPlayerProxy, using the surface player type
 * when the long_video_surface_switch pref is 1.
 */
package com.baidu.searchbox.home.feed;

import android.content.Context;

import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.VideoPlayer;
import com.baidu.webkit.sdk.VideoPlayerFactory;

public class ShortVideoPlayerFactory extends VideoPlayerFactory {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;

    public ShortVideoPlayerFactory(ShortVideoDetailActivity shortVideoDetailActivity) {
        this.activity = shortVideoDetailActivity;
    }

    @Override // com.baidu.webkit.sdk.VideoPlayerFactory
    public VideoPlayer create(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(19461, this, context);
            if (result != null) {
                // A hook result is cast to VideoPlayer and returned in place of a built player.
                return (VideoPlayer) result.objValue;
            }
        }
        ShortVideoDetailActivity shortVideoDetailActivity = this.activity;
        if (shortVideoDetailActivity.mVideoStartByJS) {
            return null;
        }
        // The pref defaults to 1, so with no stored value the surface type is chosen; any other
        // stored value, such as 0, gives the default proxy.
        return VideoPrefs.getInt("long_video_surface_switch", 1) == 1 ? new BdVideoPlayerProxy(context, AbsVPlayer.VPType.VP_SURFACE) : new BdVideoPlayerProxy(context);
    }
}
