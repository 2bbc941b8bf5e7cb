/*
 * Callbacks from BdVideoGesture: state on each up or cancel, running target values while dragging,
 * and end notices for volume and seek drags.
 */
package com.baidu.searchbox.video.plugin.videoplayer.gesture;

public interface GestureListener {
    public void onGestureStateChanged(BdVideoGesture.VideoPluginGesture gestureState);
    public void onVolumeChanged(float volume);
    public void onVolumeGestureEnd();
    public void onBrightnessChanged(float brightness);
    public void onSeekChanged(int currentPosition, int seekDelta);
    public void onSeekEnd(int currentPosition, float seekDelta);
}
