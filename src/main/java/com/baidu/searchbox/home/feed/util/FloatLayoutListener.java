/*
 * One-shot layout callback that FloatSearchBoxManager registers when the float view has no
 * measured size yet. After the next layout it unregisters itself and applies the requested
 * visibility, resetting translation to the visible rect's top. When a pinned offset is set, it
 * then reapplies the same clamped Y translation the manager uses while scrolling.
 */
package com.baidu.searchbox.home.feed.util;

import android.view.ViewTreeObserver;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class FloatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static Interceptable $ic;

    public final FloatSearchBoxManager manager;

    public final boolean show;

    public FloatLayoutListener(FloatSearchBoxManager manager, boolean show){

        this.manager = manager;
        this.show = show;
    }

    /**
     * FloatView完成布局后更新可见状态
     */
    @Override
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19831, this) != null) {
            return;
        }
        if (AppContextHolder.DEBUG) {
            Log.d("FloatSearchBoxManager", " FloatView haven't invoke measure()");
        }
        // Removing itself first stops it from firing again on later layout passes.
        FloatSearchBoxManager.getFloatView(manager).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FloatSearchBoxManager.setVisibilityState(manager, true, show);//重置translate,控制可见

        // The shift is max(-(floatHeight + padding), min(pinnedOffset - scrollY, 0)); with height
        // 120, padding 20 and pinnedOffset 300, scrollY 350 gives -50 and scrollY 600 is clamped
        // to -140.
        if (FloatSearchBoxManager.getPinnedOffset(manager) > 0) {
            int side_padding = FloatSearchBoxManager.getFloatView(manager).getResources().getDimensionPixelOffset(R.dimen.searchbox_top_padding);
            FloatSearchBoxManager.translateFloatViewY(manager,
                    Math.max(-FloatSearchBoxManager.getFloatHeight(manager) - side_padding, Math.min(FloatSearchBoxManager.getPinnedOffset(manager) - FloatSearchBoxManager.getCurrentScrollY(manager), 0)));//重置translate,控制可见
        }
    }
}
