/*
 * Classifies a touch sequence on the video player as a volume, brightness, seek or keyboard-zone
 * gesture and reports live values to a GestureListener. ACTION_DOWN snapshots the start point,
 * volume, play position and brightness. The first move that passes 30 dp along a dominant axis
 * locks the gesture type, and later moves compute deltas from that snapshot. ACTION_UP reports
 * seek or volume end and resets the state, while ACTION_CANCEL resets without end callbacks. The
 * listener must be set before any UP, CANCEL or locked move, since it is called without a null
 * check.
 */
package com.baidu.searchbox.video.plugin.videoplayer.gesture;

import android.view.MotionEvent;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdBrightUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdScreenUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVolumeUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

public class BdVideoGesture {
    public GestureListener gestureListener;

    public enum VideoPluginGesture {
        InitChange,
        VolumeChange,
        PlayTimeChange,
        BrightChange,
        VirtualKeyBoard
    }

    public VideoPluginGesture gestureState = VideoPluginGesture.InitChange;

    // 是否判定本次拖动类型
    public boolean gestureDetermined = false;
    // touch up 时判断此标志，若没有移动过，则不消费该事件
    public boolean hasMoved = false;

    /**
     * Computed once at class load with integer division. With a maximum volume of 15 it is 1, and
     * below 10 it is 0, so the volume gesture then changes nothing.
     */
    public static final int swipeScale = BdVolumeUtils.getMaxVolume(
            ActivityTracker.getInstance().getAppContext()) / 10;
    public float downX;
    public float downY;
    public float volumeDelta = 0.0F;
    public int seekDelta = 0;
    public float brightnessDelta;
    public int currentVolume = 0;
    public int startBrightness;
    public int mCurrentPosition = 0;

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * Returns true only on ACTION_UP, and only when a gesture was locked and the finger moved.
     * Every event is ignored once the player reports its end.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!VPlayerManager.getBVideoPlayer().isEnd()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                gestureDetermined = false;
                hasMoved = false;
                gestureState = VideoPluginGesture.InitChange;
                seekDelta = 0;
                downX = event.getX();
                downY = event.getY();
                // Baselines read here let each move compute an absolute target from the press
                // point instead of accumulating per-event deltas.
                currentVolume = BdVolumeUtils.getVolume(ActivityTracker.getInstance().getAppContext());
                mCurrentPosition = VPlayerManager.getManager().getCurrentPosition();
                startBrightness = BdBrightUtils.getActivityBrightness(ActivityTracker.getInstance().getActivity());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Passes press minus current position, so positive x means a leftward drag and
                // positive y an upward one. The long side is used as the width.
                handleMove(downX - event.getX(), downY - event.getY(),
                        downX, downY, BdScreenUtils.screenLongSide, BdScreenUtils.screenShortSide);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                gestureListener.onGestureStateChanged(gestureState);
                // Captured before the flags are reset below, which would otherwise always make it
                // false.
                boolean eventHandled = gestureDetermined && hasMoved;
                if (gestureState == VideoPluginGesture.PlayTimeChange) {
                    gestureListener.onSeekEnd(mCurrentPosition, seekDelta);
                } else if (gestureState == VideoPluginGesture.VolumeChange) {
                    gestureListener.onVolumeGestureEnd();
                }
                gestureDetermined = false;
                hasMoved = false;
                gestureState = VideoPluginGesture.InitChange;
                return eventHandled;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                gestureListener.onGestureStateChanged(gestureState);
                gestureDetermined = false;
                hasMoved = false;
                gestureState = VideoPluginGesture.InitChange;
            }
        }
        return false;
    }
    public void handleMove(float x, float y, float startX, float startY, int screenWidth, int screenHeight) {
        float absoluteY = Math.abs(y);
        float absoluteX = Math.abs(x);
        hasMoved = true;
        if (!gestureDetermined) {
            if (isInKeyboardZone(startX, screenWidth)) {
                gestureState = VideoPluginGesture.VirtualKeyBoard;
                gestureDetermined = true;
            } else if (absoluteY > (absoluteX * 1.0) && absoluteY > DimenUtils.dpToPx(30f)) {
                gestureDetermined = true;
                // A press on the left half adjusts volume and one on the right half adjusts
                // brightness.
                if (startX <= screenWidth / 2) {
                    gestureState = VideoPluginGesture.VolumeChange;
                } else {
                    gestureState = VideoPluginGesture.BrightChange;
                }
            } else if ((absoluteY * 1.0) < absoluteX && absoluteX > DimenUtils.dpToPx(30f)) {
                    gestureState = VideoPluginGesture.PlayTimeChange;
                    gestureDetermined = true;
                    // Dragging right 200 px gives x = -200, so seekDelta = 30. Dragging left gives
                    // a negative offset, and the int cast truncates toward zero.
                    seekDelta = (int) (-x / 100 * 15);
            }
        } else {
            if (gestureState == VideoPluginGesture.PlayTimeChange) {
                seekDelta = (int) (-x / 100 * 15);
                gestureListener.onSeekChanged(mCurrentPosition, seekDelta);
            } else if (gestureState == VideoPluginGesture.VolumeChange) {
                // Dragging up 300 px with swipeScale 1 gives 3.0, which is added to the volume
                // captured on press. The result is clamped to between 0 and the maximum volume.
                volumeDelta = y / 100 * swipeScale;
                float finalVolume = currentVolume + volumeDelta;
                if (finalVolume <= 0) {
                    finalVolume = 0;
                } else if (finalVolume > BdVolumeUtils.getMaxVolume(ActivityTracker.getInstance().getAppContext())) {
                    finalVolume = BdVolumeUtils.getMaxVolume(ActivityTracker.getInstance().getAppContext());
                }
                gestureListener.onVolumeChanged(finalVolume);
            } else if (gestureState == VideoPluginGesture.BrightChange) {
                // Every 100 px of upward drag adds 25. For example, 200 px raises a starting level
                // of 100 to 150, and the result is clamped to 0..255.
                brightnessDelta = y / 100 * 25;
                float finalBrightness = startBrightness + brightnessDelta;
                if (finalBrightness <= 0) {
                    finalBrightness = 0;
                } else if (finalBrightness > 255) {
                    finalBrightness = 255;
                }
                gestureListener.onBrightnessChanged(finalBrightness);
            }
        }
    }

    // 起点不在屏幕宽度以内时视为虚拟按键区域
    private boolean isInKeyboardZone(float x, float x2) {
        // True when the press starts at or beyond the given width, so no vertical or horizontal
        // classification is tried for it.
        return x >= x2;
    }
}
