/*
 * Records the latest touch point in screen coordinates, with the top of the window's visible frame
 * subtracted as the status bar height, and the press-down point in view-local coordinates. It then
 * hands the event to ImageView's own touch handling.
 */
package com.baidu.searchbox.video.videoplayer.ui.baywin;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 记录触摸位置的ImageView
 */
public class TouchImageView extends ImageView {

    public static Interceptable $ic;
    public VideoControl touchCallback;
    public float mTouchX;
    public float mTouchY;
    public float downX;
    public float downY;

    public TouchImageView(Context context, VideoControl control) {
        super(context);
        touchCallback = control;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null result from the static interceptor supplies the return value and skips
        // everything below.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(14363, this, event);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Example: a raw Y of 500 with a visible frame starting at top 60 stores mTouchY as 440,
        // while mTouchX keeps the raw X.
        Rect rect = new Rect();
        // 获取windows大小的frame
        getWindowVisibleDisplayFrame(rect);
        // 获取状态栏的高度
        int statusBarHeight = rect.top;
        // 获取当前触点
        mTouchX = event.getRawX();
        // 减去状态栏的高度
        mTouchY = event.getRawY() - statusBarHeight;
        // Only the down event updates downX and downY, so they keep the press origin through later
        // move events.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下的时候，记录初始坐标
            downX = event.getX(); // 点击的X
            downY = event.getY(); // 点击的Y
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 按住时，算出自身剩余的宽高
            float imgWidth = getMeasuredWidth() - downX;
            float imgHeight = getMeasuredHeight() - downY;
        }
        return super.onTouchEvent(event);
    }

}
