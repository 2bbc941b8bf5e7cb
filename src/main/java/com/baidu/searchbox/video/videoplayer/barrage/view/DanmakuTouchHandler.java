/*
 * Converts raw touch events on a BarrageDisplay into click callbacks. onTouchEvent feeds a
 * GestureDetector driven by DanmakuGestureListener, which calls back through the static bridge
 * methods to hit-test the visible danmakus and to dispatch to the display's
 * OnDanmakuClickListener. The listener is read fresh from the display on each dispatch, and
 * hitRect is a scratch rectangle reused by every hit test.
 */
package com.baidu.searchbox.video.videoplayer.barrage.view;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.video.videoplayer.barrage.api.BarrageDisplay;
import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.Danmaku;
import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.DanmakuCollection;
import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.DanmakuIterator;
import com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model.DanmakuList;

public class DanmakuTouchHandler {
    public BarrageDisplay barrageView;

    public RectF hitRect;

    public final GestureDetector gestureDetector;

    public final GestureDetector.OnGestureListener gestureListener = new DanmakuGestureListener(this);

    /**
     * The display must also be a View, because its Context is taken through a cast; otherwise
     * construction throws ClassCastException.
     */
    private DanmakuTouchHandler(BarrageDisplay barrageView) {
        super();
        this.barrageView = barrageView;
        hitRect = new RectF();
        gestureDetector = new GestureDetector(((View) barrageView)
                .getContext(), gestureListener);
    }

    /**
     * get Instance of DanmakuTouchHandler
     */
    public static DanmakuTouchHandler getInstance(BarrageDisplay barrageView) {
        // Each call builds a new handler; the lock guards only the construction and nothing is
        // cached.
        DanmakuTouchHandler danmakuTouchHandler;
        synchronized (DanmakuTouchHandler.class) {
            danmakuTouchHandler = new DanmakuTouchHandler(barrageView);
        }
        return danmakuTouchHandler;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * dispatch danmaku click events
     */
    private boolean dispatchDanmakuClick(DanmakuCollection danmakus) {
        BarrageDisplay.OnDanmakuClickListener listener = barrageView.getOnDanmakuClickListener();
        // False when no listener is set, otherwise the listener's own answer, which decides
        // whether the tap falls through to onViewClick.
        return listener != null && listener.onDanmakuClick(danmakus);
    }

    /**
     * dispatch the event that the overall view is clicked
     */
    private boolean dispatchViewClick() {
        BarrageDisplay.OnDanmakuClickListener listener = barrageView.getOnDanmakuClickListener();
        return listener != null && listener.onViewClick(barrageView);
    }

    /**
     * Returns every visible danmaku whose bounds contain the point, in iteration order, and an
     * empty list rather than null when none match. RectF.contains excludes the right and bottom
     * edges: a danmaku spanning 0..100 by 10..40 is hit at (50, 20) but not at (100, 20).
     */
    private DanmakuCollection findDanmakusAt(float x, float y) {
        DanmakuCollection hits = new DanmakuList();
        hitRect.setEmpty();
        DanmakuCollection visibleDanmakus = barrageView.getCurrentVisibleDanmakus();
        if (visibleDanmakus != null && !visibleDanmakus.isEmpty()) {
            DanmakuIterator iterator = visibleDanmakus.iterator();
            while (iterator.hasNext()) {
                final Danmaku danmaku = iterator.next();
                if (danmaku != null) {
                    hitRect.set(danmaku.getLeft(), danmaku.getTop(), danmaku.getRight(), danmaku.getBottom());
                    if (hitRect.contains(x, y)) {
                        hits.addItem(danmaku);
                    }
                }
            }
        }
        return hits;
    }

    /**
     * These static bridges let DanmakuGestureListener reach this handler's field and private
     * methods.
     */
    public static BarrageDisplay getBarrageView(DanmakuTouchHandler handler) {
        return handler.barrageView;
    }

    public static DanmakuCollection hitTestDanmakus(DanmakuTouchHandler handler, float x, float y) {
        return handler.findDanmakusAt(x, y);
    }

    public static boolean notifyDanmakuClicked(DanmakuTouchHandler handler, DanmakuCollection danmakus) {
        return handler.dispatchDanmakuClick(danmakus);
    }

    public static boolean notifyViewClicked(DanmakuTouchHandler handler) {
        return handler.dispatchViewClick();
    }
}
