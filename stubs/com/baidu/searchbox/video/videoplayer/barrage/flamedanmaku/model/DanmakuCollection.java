// Stand-in for the embedded danmaku engine's danmaku collection (the engine is not part of this build).
package com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model;

public interface DanmakuCollection {
    boolean isEmpty();

    DanmakuIterator iterator();

    void addItem(Danmaku danmaku);
}
