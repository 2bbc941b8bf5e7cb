/*
 * Declares a video player contract: playback controls, position and duration queries, and setters
 * for the data source map, the FrameLayout that holds the view, and two listeners.
 * PlaybackListener receives playback state changes and error codes, and VideoControlListener
 * receives control events such as close, share, URL, orientation and volume changes.
 * Implementations supply all behavior.
 */
package com.baidu.searchbox.feed.video;

import android.widget.FrameLayout;

import java.util.HashMap;

public abstract class VideoPlayer2 {

    public interface PlaybackListener {

        void onInfo(int what, Object extra);

        void onPlayed();

        void onPaused();

        void onEnded();

        void onError(int errorCode);
    }

    public interface VideoControlListener {

        void onClose();

        void onShare();

        void onUrlChanged(String url);

        void onOrientationChanged(int orientation);

        void onVolumeChanged(int volume);

        void onResume();
    }

    public abstract void autoPlay();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract void mute(boolean mute);

    public abstract void pause();

    public abstract void play();

    public abstract void previewPlay();

    public abstract void resume();

    public abstract void end();

    public abstract boolean setPreviewEnabled(boolean enabled);

    public abstract void setControlListener(VideoControlListener videoControlListener);

    public abstract void setDataSource(HashMap<Integer, String> dataSource);

    public abstract void setPlaybackListener(PlaybackListener playbackListener);

    public abstract void setSupportOrientation(boolean support);

    public abstract void setVideoViewHolder(FrameLayout frameLayout);
}
