/*
 * Turns detected gestures on a DanmakuTouchHandler into clicks: a down is claimed only when a
 * click listener is set, and a confirmed single tap tries the danmakus under the finger before
 * falling back to a whole-view click.
 */
package com.baidu.searchbox.video.videoplayer.barrage.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.DanmakuCollection;

public class DanmakuGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final DanmakuTouchHandler owner;

    public DanmakuGestureListener(DanmakuTouchHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A false result leaves the down unhandled in the handler's onTouchEvent, so a view that
        // passes that result on gets no further events and no tap is confirmed.
        return DanmakuTouchHandler.getBarrageView(owner) != null && DanmakuTouchHandler.getBarrageView(owner)
                .getOnDanmakuClickListener() != null;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        DanmakuCollection danmakus = DanmakuTouchHandler.hitTestDanmakus(owner, e.getX(), e.getY());
        boolean consumed = danmakus != null && !danmakus.isEmpty();
        if (consumed) {
            consumed = DanmakuTouchHandler.notifyDanmakuClicked(owner, danmakus);
        }
        // Also reached when the danmaku listener returns false, so a tap on a danmaku can still
        // end as a view click.
        if (!consumed) {
            consumed = DanmakuTouchHandler.notifyViewClicked(owner);
        }
        return consumed;
    }
}
