// Stand-in for the embedded danmaku engine's display interface (the engine is not part of this build).
package com.baidu.searchbox.video.videoplayer.barrage.api;

import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.DanmakuCollection;

/**
 * A view that shows danmakus and tells a listener of clicks on them.
 */
public interface BarrageDisplay {

    OnDanmakuClickListener getOnDanmakuClickListener();

    /** The danmakus on screen now; may be null. */
    DanmakuCollection getCurrentVisibleDanmakus();

    interface OnDanmakuClickListener {
        /** @return whether the click on these danmakus was handled */
        boolean onDanmakuClick(DanmakuCollection danmakus);

        /** @return whether the click on the display itself was handled */
        boolean onViewClick(BarrageDisplay view);
    }
}
