// Stand-in for the embedded danmaku engine's collection iterator (the engine is not part of this build).
package com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model;

public interface DanmakuIterator {
    boolean hasNext();

    Danmaku next();
}
