/*
 * Abstract video player contract: callers give it data source URLs, mute and orientation flags, a
 * listener and the FrameLayout that hosts the video view, then start and stop playback with play
 * and end.
 */
package com.baidu.searchbox.lockscreen.video2;

import android.widget.FrameLayout;

import java.util.HashMap;

public abstract class VideoPlayer2 {

    /**
     * Callbacks through which an implementation reports playback start, pause, errors, completion
     * and other info codes.
     */
    public interface PlayerListener {
        void onPlayed();

        void onPaused();

        void onError(int what);

        void onEnded();

        void onInfo(int what, Object obj);
    }

    public abstract boolean setAutoPlay(boolean autoPlay);

    public abstract void setDataSource(HashMap<Integer, String> urls);

    public abstract void setMute(boolean isMute);

    public abstract void setPlayerListener(PlayerListener listener);

    public abstract void setSupportOrientation(boolean isSupport);

    public abstract void setVideoViewHolder(FrameLayout videoViewHolder);

    public abstract void play();

    public abstract void end();

}
