// Stand-in for the embedded danmaku engine's danmaku factory (the engine is not part of this build).
package com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.render;

import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.DanmakuCollection;

/**
 * Makes the collections the engine fills; a display supplies the kind of list it uses.
 */
public abstract class BaseDanmakuFactory {
    protected abstract DanmakuCollection createDanmakuList();
}
