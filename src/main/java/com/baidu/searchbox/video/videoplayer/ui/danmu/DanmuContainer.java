/*
 * Stacks three FrameLayouts that each fill the container, and the danmaku layer is added first so
 * it draws beneath the second and third layers. The danmaku layer is expected to hold a single
 * child view, which getDanMu returns and setDanMuPadded pads. The other two layers can be checked
 * for content and emptied. Every method except the constructor first offers the call to the static
 * interceptor and skips its own body when that returns a non-null result.
 */
package com.baidu.searchbox.video.videoplayer.ui.danmu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 自定义的一个View容器，包含弹幕层及另外两层
 */
public class DanmuContainer extends FrameLayout {

    public static Interceptable $ic;
    public FrameLayout danMuLayer;
    public FrameLayout secondLayer;
    public FrameLayout thirdLayer;
    public Context mContext;

    public DanmuContainer(Context context) {
        super(context);
        // Assigned before init because init builds all three layers with this context.
        mContext = context;
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14407, this) != null) {
            return;
        }
        // Add order sets drawing order, since later children of a FrameLayout draw on top; each
        // layer gets its own MATCH_PARENT params.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        danMuLayer = new FrameLayout(mContext);
        addView(danMuLayer, layoutParams);
        LayoutParams layoutParams2  = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        secondLayer = new FrameLayout(mContext);
        addView(secondLayer, layoutParams2);
        LayoutParams layoutParams3 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        thirdLayer = new FrameLayout(mContext);
        addView(thirdLayer, layoutParams3);
    }

    public View getDanMu() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(14406, this);
            if (invokeV != null) {
                return (View) invokeV.objValue;
            }
        }
        // Exactly one child is required: with zero children, or with two or more, the method
        // returns null.
        if (danMuLayer.getChildCount() == 1) {
            return danMuLayer.getChildAt(0);
        } else {
            return null;
        }

    }

    /**
     * 为true时增加上下边距20dp，否则去掉边距
     * @param padded
     */
    public void setDanMuPadded(boolean padded) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(14408, this, padded) != null) {
            return;
        }
        // When the layer does not hold exactly one child, padding is left unchanged.
        if (danMuLayer.getChildCount() == 1) {
            View danmuBarrage = getDanMu();
            if (danmuBarrage != null) {
                // Only top and bottom change; left and right padding are always set to 0, so any
                // earlier horizontal padding is lost.
                if (padded) {
                    danmuBarrage.setPadding(0, DimenUtils.dpToPx(20.0f), 0, DimenUtils.dpToPx(20.0f));
                } else {
                    danmuBarrage.setPadding(0, 0, 0, 0);
                }

            }
        }
    }

    public boolean hasSecondLayer() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(14402, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Layers are created in init during construction, so this null check only matters if the
        // interceptor skipped init.
        return secondLayer != null && secondLayer.getChildCount() > 0;
    }

    public void clearSecondLayer() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14403, this) != null) {
            return;
        }
        if (secondLayer.getChildCount() > 0) {
            secondLayer.removeAllViews();
        }
    }

    public boolean hasThirdLayer() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(14404, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return thirdLayer != null && thirdLayer.getChildCount() > 0;
    }


    public void clearThirdLayer() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14405, this) != null) {
            return;
        }
        if (thirdLayer.getChildCount() > 0) {
            thirdLayer.removeAllViews();
        }

    }
}
