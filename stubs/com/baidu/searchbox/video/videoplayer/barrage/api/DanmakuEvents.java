// Stand-in for the embedded danmaku engine's event callbacks (the engine is not part of this build).
package com.baidu.searchbox.video.videoplayer.barrage.api;

import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.Danmaku;
import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.DanmakuListener;

/**
 * The events that the danmaku engine's draw loop reports.
 */
public interface DanmakuEvents {

    interface DanmakuEventListener {
        /** The engine has loaded its danmakus and can start drawing. */
        void prepared();

        /** The last danmaku has left the screen. */
        void onDanmakuEnd();

        void onDanmakuShown(Danmaku danmaku);

        void onDanmakuAdded(DanmakuListener danmakuListener);
    }
}
