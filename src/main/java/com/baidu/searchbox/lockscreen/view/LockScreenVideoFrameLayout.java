/*
 * Frame layout that claims every touch gesture for itself, so children such as a video view never
 * see touches and the events go to this layout's own onTouchEvent.
 */
package com.baidu.searchbox.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class LockScreenVideoFrameLayout extends FrameLayout {
    /**
     * The four-argument constructor needs API 21 or later.
     */
    public LockScreenVideoFrameLayout(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
        super(context, attr, defStyle, defStyleRes);
    }

    public LockScreenVideoFrameLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public LockScreenVideoFrameLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public LockScreenVideoFrameLayout(Context context) {
        super(context);
    }

    // Consumes all touch events so children never receive them.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
