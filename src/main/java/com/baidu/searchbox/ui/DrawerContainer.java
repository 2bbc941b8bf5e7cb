package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A vertical container whose resting scroll is the top drawer length: the area above that line
 * is the drawer, shown by dragging the content (the drawer view) down while it is scrolled to its
 * top. A drag that opens more than a third of the drawer opens it fully (scroll 0) on release;
 * a shorter one springs back to the resting line.
 */
public class DrawerContainer extends FrameLayout {

    /** Told about the drawer moving: scrolled (delta, drawer top), opened, and drag state (0 idle, 1 dragging). */
    public interface OnDrawerScrollListener {
        void onDrawerScrolled(int deltaY, int drawerY);

        void onDrawerOpened();

        void onDrawerDragState(int state);
    }

    /** Told when the drawer has sprung back to its resting line, with that scroll position. */
    public interface OnDrawerSettledListener {
        void onDrawerSettled(int scrollY);
    }

    protected UiCallback drawer;
    private int topDrawerLength = -1;
    private final Scroller scroller;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;
    private boolean disallowIntercept;
    private OnDrawerScrollListener drawerListener;
    private OnDrawerSettledListener settledListener;

    public DrawerContainer(Context context) {
        this(context, null);
    }

    public DrawerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDrawer(UiCallback drawer) {
        this.drawer = drawer;
    }

    public void setDrawerListener(OnDrawerScrollListener listener) {
        drawerListener = listener;
    }

    public void setHeaderStartSpringBackListener(OnDrawerSettledListener listener) {
        settledListener = listener;
    }

    public void setDisallowIntercept(boolean disallow) {
        disallowIntercept = disallow;
    }

    /** The resting scroll, where the drawer is closed; 0 before the first layout. */
    public int getTopDrawerLength() {
        return Math.max(topDrawerLength, 0);
    }

    /** Takes a new drawer length; true when it differs from the one in use. */
    protected boolean needUpdate(int maxDrawerLength) {
        if (maxDrawerLength == topDrawerLength) {
            return false;
        }
        topDrawerLength = maxDrawerLength;
        return true;
    }

    /** Scrolls to offset, animated or at once. */
    public void scrollDrawerTo(int offset, boolean animate) {
        scroller.forceFinished(true);
        if (animate) {
            scroller.startScroll(0, getScrollY(), 0, offset - getScrollY());
            invalidate();
        } else {
            moveTo(offset);
        }
    }

    /** The drawer's content scrolled from oldY to y; the container redraws to follow it. */
    public void syncScroll(int oldY, int y) {
        if (oldY != y) {
            invalidate();
        }
    }

    /** How much of a finger move of y pixels the drawer follows; all of it unless overridden. */
    protected float applyDragDamping(float y) {
        return y;
    }

    /** Called after each move of the drawer, with the move and the new scroll. */
    public void onDrawerMoved(int deltaY, int drawerY) {
        if (drawerListener != null) {
            drawerListener.onDrawerScrolled(deltaY, drawerY);
        }
    }

    private void moveTo(int y) {
        int target = Math.max(0, Math.min(getTopDrawerLength(), y));
        int delta = target - getScrollY();
        if (delta != 0) {
            scrollTo(0, target);
            onDrawerMoved(delta, target);
        }
    }

    private boolean drawerAtTop() {
        return !(drawer instanceof View) || !((View) drawer).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (!disallowIntercept && Math.abs(dy) > touchSlop
                        && (getScrollY() < getTopDrawerLength() || (dy > 0 && drawerAtTop()))) {
                    dragging = true;
                    lastY = ev.getY();
                    if (drawerListener != null) {
                        drawerListener.onDrawerDragState(1);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                moveTo(getScrollY() - Math.round(applyDragDamping(dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (drawerListener != null) {
                    drawerListener.onDrawerDragState(0);
                }
                boolean open = getScrollY() < getTopDrawerLength() * 2 / 3;
                scrollDrawerTo(open ? 0 : getTopDrawerLength(), true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                if (getScrollY() == 0 && getTopDrawerLength() > 0) {
                    if (drawerListener != null) {
                        drawerListener.onDrawerOpened();
                    }
                } else if (settledListener != null) {
                    settledListener.onDrawerSettled(getScrollY());
                }
            }
            postInvalidate();
        }
    }
}
