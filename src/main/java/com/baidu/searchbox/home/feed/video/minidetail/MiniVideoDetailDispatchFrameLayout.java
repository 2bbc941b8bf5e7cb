/*
 * Lets other objects see each touch event before this layout's normal dispatch, and optionally
 * swallow it. Listeners are asked in the order they were added. The first one to return true ends
 * dispatch for that event, so later listeners and the children never see it.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 微视频详情页中可以拦截或消费Touch事件的FrameLayout
 */
public class MiniVideoDetailDispatchFrameLayout extends FrameLayout {

    public MiniVideoDetailDispatchFrameLayout(Context context) {
        super(context);
    }

    public MiniVideoDetailDispatchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniVideoDetailDispatchFrameLayout(Context context, AttributeSet attrs,
                                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MiniVideoDetailDispatchFrameLayout(Context context, AttributeSet attrs,
                                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTouchListeners != null) {
            for (int i = 0; i < mTouchListeners.size(); i++) {
                // A true return also skips super.dispatchTouchEvent, so neither the children nor
                // this view's onTouchEvent get that event.
                if (mTouchListeners.get(i).onDispatchTouch(this, ev)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnDispatchTouchListener {
        boolean onDispatchTouch(ViewGroup container, MotionEvent ev);
    }

    public void addTouchListener(OnDispatchTouchListener listener) {
        // A null listener is ignored. A listener added twice is kept twice and asked twice per
        // event.
        if (listener != null) {
            if (mTouchListeners == null) {
                // The list is created lazily, so a layout with no listeners keeps mTouchListeners
                // null and dispatch skips the loop.
                mTouchListeners = new ArrayList<>(5);
            }
            mTouchListeners.add(listener);
        }
    }

    private List<OnDispatchTouchListener> mTouchListeners;
}
