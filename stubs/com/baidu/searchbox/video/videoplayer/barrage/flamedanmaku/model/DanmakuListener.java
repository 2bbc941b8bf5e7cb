// Stand-in for the embedded danmaku engine's added-danmaku handle (the engine is not part of this build).
package com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model;

/**
 * What the engine hands on when a danmaku was added; its callers read nothing from it.
 */
public interface DanmakuListener {
}
