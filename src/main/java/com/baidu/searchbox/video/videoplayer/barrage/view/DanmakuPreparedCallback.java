/*
 * Hook that DanmakuViewListener.prepared runs before the view's afterPrepared step.
 */
package com.baidu.searchbox.video.videoplayer.barrage.view;

/**
 * 这个方法在弹幕view的{@link DanmakuViewListener#prepared()}中调用
 */
public interface DanmakuPreparedCallback {
    void onPrepared();
}
