/**
 * Stand-in for the media engine's display view for Android's MediaPlayer (engine code, not in
 * the tree). It renders nothing itself: the MediaPlayer is handed this view's holder and draws
 * into it; the first start counts as the first frame shown.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceView;

public class PlayerDisplay extends SurfaceView {
    private AndroidPlayerRenderer.FirstFrameCallback firstFrameCallback;
    private MediaPlayer mediaPlayer;
    private boolean firstDisplayed;
    private int scaleMode;
    private int videoWidth;
    private int videoHeight;

    public PlayerDisplay(Context context) {
        super(context);
    }

    public static AndroidPlayerRenderer.FirstFrameCallback getFirstFrameCallback(PlayerDisplay display) {
        return display.firstFrameCallback;
    }

    public void setFirstFrameCallback(AndroidPlayerRenderer.FirstFrameCallback callback) {
        this.firstFrameCallback = callback;
    }

    public void setMediaPlayer(MediaPlayer mp) {
        this.mediaPlayer = mp;
        if (mp != null) {
            mp.setDisplay(getHolder());
        }
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        requestLayout();
    }

    public void setScaleMode(int mode) {
        this.scaleMode = mode;
        requestLayout();
    }

    public void onStartPlay() {
        if (!firstDisplayed && firstFrameCallback != null) {
            firstDisplayed = true;
            firstFrameCallback.onRenderFirstFrame();
        }
    }

    public void resetFirstDisplay() {
        firstDisplayed = false;
    }

    public void requestRender() {
        invalidate();
    }

    public void release() {
        mediaPlayer = null;
        firstFrameCallback = null;
    }
}
