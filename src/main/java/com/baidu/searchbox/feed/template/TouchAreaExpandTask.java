/*
 * Runnable, posted by FeedAdOperatePresenter to a target's parent, that enlarges the target's
 * tappable area by installing a TouchDelegate on that parent.
 */
package com.baidu.searchbox.feed.template;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.titan.runtime.Interceptable;

public class TouchAreaExpandTask implements Runnable {
    public static Interceptable $ic;
    public final float expandDp;
    public final FeedAdOperatePresenter presenter;
    public final View parentView;
    public final View targetView;

    public TouchAreaExpandTask(FeedAdOperatePresenter presenter, float expandDp, View targetView, View parentView) {
        this.presenter = presenter;
        this.expandDp = expandDp;
        this.targetView = targetView;
        this.parentView = parentView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14507, this) != null) {
            return;
        }
        // Grow the target's hit rectangle by the given dp on every side.
        Rect bounds = new Rect();
        // Dp is converted with the presenter's context. For example, 6dp at density 2.0 gives
        // 12px, so a 100×40 hit rect grows to 124×64.
        int expandSizePx = DisplayUtils.dip2px(FeedAdOperatePresenter.getContext(this.presenter), this.expandDp);
        this.targetView.getHitRect(bounds);
        bounds.left -= expandSizePx;
        bounds.right += expandSizePx;
        bounds.top -= expandSizePx;
        bounds.bottom += expandSizePx;
        // A parent holds a single TouchDelegate, so this replaces any delegate it already had for
        // another child.
        this.parentView.setTouchDelegate(new TouchDelegate(bounds, this.targetView));
    }
}
