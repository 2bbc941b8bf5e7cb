// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Stand-in for the web kernel SDK's VideoPlayer (the kernel is an outside engine that no registry
 * serves): the player that the kernel asks a {@link VideoPlayerFactory} for when a page plays a
 * video. No kernel is loaded, so nothing asks for one here but the app's own code.
 */
public abstract class VideoPlayer {

    /** What a player tells the page about its playback. */
    public interface VideoPlayerListener {
        void onPrepared();

        void onPlayed();

        void onPaused();

        void onEnded();

        void onError(int error);

        void onInfo(int what, Object extra);
    }

    /** The listener the page set; the player reports to it. */
    protected VideoPlayerListener mListener;

    public VideoPlayer(Context context) {
    }

    public abstract boolean prepareAsync();

    public void setListener(VideoPlayerListener listener) {
        mListener = listener;
    }

    public abstract void end();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract boolean goBackOrForground(boolean defaultBackward);

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void play();

    public abstract void resume();

    public abstract void seekTo(int msec);

    public abstract void setDataSource(HashMap<Integer, String> dataSource);

    public abstract void setVideoViewHolder(FrameLayout holder);

    public abstract void notify(int msg, Object objects);
}
