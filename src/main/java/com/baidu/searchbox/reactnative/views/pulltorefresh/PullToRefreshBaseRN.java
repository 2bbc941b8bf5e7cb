package com.baidu.searchbox.reactnative.views.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame whose content can be pulled down from its top. Let go beyond the refresh distance, it
 * stays open by that distance and tells its refresh listener (with its view id); otherwise it
 * scrolls back shut.
 */
public class PullToRefreshBaseRN extends FrameLayout {
    /** Told once a pull-down let go far enough. */
    public interface OnRefreshListener {
        void onPullDownToRefresh(int viewId);
    }

    /** Half the finger's move becomes pull, so the content lags behind the finger. */
    public static final float FRICTION = 2.0f;

    public OnRefreshListener refreshListener;
    public int refreshDistance;
    public boolean refreshing;
    public boolean pulling;
    public float lastY;
    public final int touchSlop;
    public ValueAnimator scrollAnimator;

    public PullToRefreshBaseRN(Context context) {
        this(context, null);
    }

    public PullToRefreshBaseRN(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (context.getResources().getDisplayMetrics().density * 60);
    }

    public static OnRefreshListener getRefreshListener(PullToRefreshBaseRN view) {
        return view.refreshListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** True while a finger pulls the content down. */
    public boolean isPulling() {
        return pulling;
    }

    /** How far from the top the content rests after scrolling back: open while refreshing. */
    public static int getScrollBackDistance(PullToRefreshBaseRN view) {
        return view.refreshing ? view.refreshDistance : 0;
    }

    /** The pull is over; the content may now be scrolled back. */
    public void prepareScrollBack() {
        pulling = false;
    }

    public static void setRefreshingInternal(PullToRefreshBaseRN view, boolean refreshing) {
        view.refreshing = refreshing;
        view.post(new ScrollBackRunnable(view, true, true,
                refreshing && view.refreshListener != null ? new PullDownRunnable(view) : null));
    }

    public static void smoothScrollTo(final PullToRefreshBaseRN view, int newScrollValue, int duration,
            long delayMillis) {
        if (view.scrollAnimator != null) {
            view.scrollAnimator.cancel();
        }
        if (duration <= 0) {
            view.scrollTo(0, newScrollValue);
            return;
        }
        view.scrollAnimator = ValueAnimator.ofInt(view.getScrollY(), newScrollValue);
        view.scrollAnimator.setDuration(duration);
        view.scrollAnimator.setStartDelay(delayMillis);
        view.scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        view.scrollAnimator.start();
    }

    /** The content can be pulled when it is scrolled to its top. */
    public boolean isReadyForPull() {
        return getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - lastY > touchSlop && isReadyForPull()) {
            lastY = event.getY();
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    int pull = Math.min(0, (int) (getScrollY() - (event.getY() - lastY) / FRICTION));
                    scrollTo(0, pull);
                    lastY = event.getY();
                }
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    if (-getScrollY() >= refreshDistance) {
                        post(new RefreshingRunnable(this));
                    } else {
                        post(new ScrollBackRunnable(this, true, true, null));
                    }
                    pulling = false;
                    return true;
                }
                return false;
            default:
                return pulling || super.onTouchEvent(event);
        }
    }
}
