package com.baidu.searchbox.ugc.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

/**
 * Plays a local video over and over. A tap shows or hides the screen's controls, which the
 * listener is told of.
 */
public class CommonVideoView extends VideoView implements MediaPlayer.OnCompletionListener {
    public ControlsVisibilityListener listener;
    public boolean controlsShowing;

    public interface ControlsVisibilityListener {
        void onControlsVisibilityChanged(boolean showing);
    }

    public CommonVideoView(Context context) {
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCompletionListener(this);
    }

    public void setListener(ControlsVisibilityListener listener) {
        this.listener = listener;
    }

    /** Starts playing the file; an empty path plays nothing. */
    @Override
    public void setVideoPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            super.setVideoPath(path);
            start();
        }
    }

    /** The position played, in milliseconds. */
    public int getProgress() {
        return getCurrentPosition();
    }

    /** Plays on from the given position, in milliseconds. */
    public void setProgress(int progress) {
        seekTo(progress);
        start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            controlsShowing = !controlsShowing;
            if (listener != null) {
                listener.onControlsVisibilityChanged(controlsShowing);
            }
        }
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        seekTo(0);
        start();
    }
}
