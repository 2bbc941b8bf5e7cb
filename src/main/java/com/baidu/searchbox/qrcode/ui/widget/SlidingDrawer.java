package com.baidu.searchbox.qrcode.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A drawer that slides up from the bottom of its area. Its first child is the handle, its second
 * the content below the handle. A tap on the handle opens or closes the drawer, animated when
 * android:animateOnClick is true (the default); the animation advances one step per
 * SlidingDrawerHandler message.
 */
public class SlidingDrawer extends ViewGroup {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int MSG_ANIMATE = 1000;
    private static final int FRAME_DELAY_MS = 16;
    /** Pixels per millisecond the handle moves while animating. */
    private static final float SPEED = 1.5f;

    /** Taps on the handle do nothing while this is true. */
    boolean locked;
    boolean animateOnClick;
    private final Handler handler = new SlidingDrawerHandler(this, null);
    private View handle;
    private View content;
    private boolean expanded;
    private boolean animating;
    private int handleTop;
    private long lastFrameTime;

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        animateOnClick = attrs == null || attrs.getAttributeBooleanValue(ANDROID_NS, "animateOnClick", true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = getChildAt(0);
        content = getChildAt(1);
        handle.setOnClickListener(new SlidingDrawerHandleClickListener(this, null));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - handle.getMeasuredHeight()), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!animating) {
            handleTop = restingTop();
        }
        layoutChildren();
    }

    /** Where the handle rests: at the top when open, at the bottom edge when closed. */
    private int restingTop() {
        return expanded ? 0 : getHeight() - handle.getMeasuredHeight();
    }

    private void layoutChildren() {
        int handleWidth = handle.getMeasuredWidth();
        int handleHeight = handle.getMeasuredHeight();
        int left = (getWidth() - handleWidth) / 2;
        handle.layout(left, handleTop, left + handleWidth, handleTop + handleHeight);
        content.layout(0, handleTop + handleHeight, getWidth(), handleTop + handleHeight + content.getMeasuredHeight());
    }

    /** Opens a closed drawer or closes an open one at once. */
    public void toggle() {
        expanded = !expanded;
        animating = false;
        handler.removeMessages(MSG_ANIMATE);
        requestLayout();
    }

    /** Opens a closed drawer or closes an open one by sliding the handle there. */
    public void animateToggle() {
        expanded = !expanded;
        animating = true;
        lastFrameTime = SystemClock.uptimeMillis();
        handler.removeMessages(MSG_ANIMATE);
        handler.sendEmptyMessage(MSG_ANIMATE);
    }

    /** One animation step: moves the handle toward its resting place by the time since the last. */
    void doAnimation() {
        if (!animating) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        int step = Math.max(1, (int) ((now - lastFrameTime) * SPEED));
        lastFrameTime = now;
        int target = restingTop();
        if (Math.abs(target - handleTop) <= step) {
            handleTop = target;
            animating = false;
        } else {
            handleTop += target > handleTop ? step : -step;
            handler.sendEmptyMessageDelayed(MSG_ANIMATE, FRAME_DELAY_MS);
        }
        layoutChildren();
        invalidate();
    }
}
