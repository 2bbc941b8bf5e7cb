/*
 * Implements VideoPlayer2 by delegating to a BdVideoPlayerProxy created in the constructor.
 * Playback commands and plain setters pass straight through. The listener setters wrap
 * VideoPlayer2 listeners in PlayerCallbackAdapter and VideoPlayerListenerAdapter so that proxy
 * events reach them. Every method checks first that player is non-null, so after player is
 * cleared, commands do nothing and queries return false or 0. Each method first offers the call to
 * the static interceptor and uses its non-null result instead.
 */
package com.baidu.searchbox.home.feed;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class VideoPlayerWrapper extends VideoPlayer2 {
    public static Interceptable $ic;
    /**
     * player is public and mutable, so it can be replaced or set to null from outside; that is why
     * each method re-checks it before use.
     */
    public BdVideoPlayerProxy player;

    public VideoPlayerWrapper(Context context) {
        this.player = new BdVideoPlayerProxy(context);
    }

    /**
     * vpType is handed to the proxy to choose the player type; the one-argument constructor leaves
     * that choice to the proxy.
     */
    public VideoPlayerWrapper(Context context, AbsVPlayer.VPType vpType) {
        this.player = new BdVideoPlayerProxy(context, vpType);
    }

    /**
     * autoPlay, pause, resume, previewPlay, play and end each forward to the proxy method of the
     * same name and do nothing without a player.
     */
    @Override
    public void autoPlay() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19415, this) == null) {
            if (this.player != null) {
                this.player.autoPlay();
            }
        }
    }

    @Override
    public void pause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19421, this) == null) {
            if (this.player != null) {
                this.player.pause();
            }
        }
    }

    @Override
    public void resume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19424, this) == null) {
            if (this.player != null) {
                this.player.resume();
            }
        }
    }

    @Override
    public void previewPlay() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19423, this) == null) {
            if (this.player != null) {
                this.player.previewPlay();
            }
        }
    }

    @Override
    public void play() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19422, this) == null) {
            if (this.player != null) {
                this.player.play();
            }
        }
    }

    @Override
    public void end() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19416, this) == null) {
            if (this.player != null) {
                this.player.end();
            }
        }
    }

    /**
     * Maps the preview toggle onto the proxy's goBackOrForground with the same flag, and reports
     * false when there is no player.
     */
    @Override
    public boolean setPreviewEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(19417, this, enabled);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.player != null ? this.player.goBackOrForground(enabled) : false;
    }

    /**
     * Duration comes from the proxy; with no player it is 0.
     */
    @Override
    public int getDuration() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19419, this);
            if (result != null) {
                return result.intValue;
            }
        }
        if (this.player != null) {
            return this.player.getDuration();
        }
        return 0;
    }

    /**
     * Position comes from the proxy, or is 0 with no player.
     */
    @Override
    public int getCurrentPosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19418, this);
            if (result != null) {
                return result.intValue;
            }
        }
        if (this.player != null) {
            return this.player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * A null listener is ignored rather than passed on. Otherwise a new PlayerCallbackAdapter is
     * created on each call and handed to setPlayerCallback.
     */
    @Override
    public void setControlListener(VideoControlListener controlListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19413, this, controlListener) == null) {
            if (this.player != null && controlListener != null) {
                this.player.setPlayerCallback(new PlayerCallbackAdapter(this, controlListener));
            }
        }
    }

    /**
     * The mute flag goes to the proxy unchanged.
     */
    @Override
    public void mute(boolean mute) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(19420, this, mute) == null) {
            if (this.player != null) {
                this.player.mute(mute);
            }
        }
    }

    /**
     * Follows the same pattern as setControlListener: null is ignored, and otherwise a fresh
     * VideoPlayerListenerAdapter is installed via setListener.
     */
    @Override
    public void setPlaybackListener(PlaybackListener playbackListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19414, this, playbackListener) == null) {
            if (this.player != null && playbackListener != null) {
                this.player.setListener(new VideoPlayerListenerAdapter(this, playbackListener));
            }
        }
    }

    /**
     * The map is handed to the proxy as is; its integer keys and string values are interpreted
     * there.
     */
    @Override
    public void setDataSource(HashMap<Integer, String> dataSource) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19425, this, dataSource) == null) {
            if (this.player != null) {
                this.player.setDataSource(dataSource);
            }
        }
    }

    /**
     * Passes the container straight to the proxy as its video view holder; without a player the
     * container is not used.
     */
    @Override
    public void setVideoViewHolder(FrameLayout content) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19427, this, content) == null) {
            if (this.player != null) {
                this.player.setVideoViewHolder(content);
            }
        }
    }

    /**
     * The orientation flag goes to the proxy unchanged, and with no player the call has no effect.
     */
    @Override
    public void setSupportOrientation(boolean supportOrientation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(19426, this, supportOrientation) == null) {
            if (this.player != null) {
                this.player.setSupportOrientation(supportOrientation);
            }
        }
    }
}
