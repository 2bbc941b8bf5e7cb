package com.baidu.searchbox.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A row of full-width screens that the user pages through by swiping sideways; a swipe snaps to
 * the nearest screen, a fling to the next one. It tells its {@link SnapListener} each screen it
 * settles on and its {@link WorkspaceListener} each change of screen.
 */
public class Workspace extends ViewGroup {

    /** Told the screen the workspace settled on after a swipe or a jump. */
    public interface SnapListener {
        void onSnap(Workspace workspace, int currentScreen);
    }

    private static final int SNAP_VELOCITY = 600;
    private static final int NO_SCREEN = -1;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private int mCurrentScreen;
    private int mNextScreen = NO_SCREEN;
    private float mLastMotionX;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mAllowTouchEventToChild;
    private boolean mExecuteWhileSnapOut;
    private SnapListener mSnapListener;
    private WorkspaceListener mViewChangedListener;

    public Workspace(Context context) {
        this(context, null);
    }

    public Workspace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSnapListener(SnapListener listener) {
        mSnapListener = listener;
    }

    public void setOnViewChangedListener(WorkspaceListener listener) {
        mViewChangedListener = listener;
    }

    /** With true, a screen's own view that can scroll sideways keeps the sideways drag. */
    public void setAllowTouchEventToChild(boolean allow) {
        mAllowTouchEventToChild = allow;
    }

    /** With true, a swipe past the last screen tells the listener an index past the screens. */
    public void setExecuteWhileSnapOut(boolean execute) {
        mExecuteWhileSnapOut = execute;
    }

    public int getCurrentScreen() {
        return mCurrentScreen;
    }

    /** Shows the screen at once, without scrolling to it. */
    public void setCurrentScreen(int screen) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mNextScreen = NO_SCREEN;
        mCurrentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        scrollTo(mCurrentScreen * getWidth(), 0);
        invalidate();
        if (mSnapListener != null) {
            mSnapListener.onSnap(this, mCurrentScreen);
        }
    }

    /**
     * Shows one dot per screen in dotsLayout, the current one with another image. extras holds
     * "KEY_DOT_RES" and "KEY_DOT_CURRENT_RES" (drawables) and "KEY_POINT_MARGIN" (pixels between
     * dots); with no extras nothing is shown.
     */
    public static void updateDots(ViewGroup dotsLayout, int count, int current, Bundle extras) {
        if (dotsLayout == null || extras == null) {
            return;
        }
        if (dotsLayout.getChildCount() != count) {
            dotsLayout.removeAllViews();
            int margin = extras.getInt("KEY_POINT_MARGIN", 0);
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(dotsLayout.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    lp.leftMargin = margin;
                }
                dotsLayout.addView(dot, lp);
            }
        }
        int dotRes = extras.getInt("KEY_DOT_RES", 0);
        int currentRes = extras.getInt("KEY_DOT_CURRENT_RES", 0);
        for (int i = 0; i < count; i++) {
            ((ImageView) dotsLayout.getChildAt(i)).setImageResource(i == current ? currentRes : dotRes);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.layout(left, 0, left + width, b - t);
                left += width;
            }
        }
        if (changed && mScroller.isFinished()) {
            scrollTo(mCurrentScreen * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else if (mNextScreen != NO_SCREEN) {
            mCurrentScreen = mNextScreen;
            mNextScreen = NO_SCREEN;
            if (mSnapListener != null) {
                mSnapListener.onSnap(this, mCurrentScreen);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastMotionX = mDownX;
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                View screen = getChildAt(mCurrentScreen);
                boolean childScrolls = mAllowTouchEventToChild && screen != null
                        && screen.canScrollHorizontally((int) (mDownX - ev.getX()));
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY) && !childScrolls) {
                    mDragging = true;
                    mLastMotionX = ev.getX();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (mLastMotionX - ev.getX());
                mLastMotionX = ev.getX();
                scrollBy(deltaX, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                onRelease(velocityX);
                break;
            default:
                break;
        }
        return true;
    }

    private void onRelease(int velocityX) {
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        int last = getChildCount() - 1;
        // Dragged a third of a screen past the last one: the user swiped out of the workspace.
        if (mExecuteWhileSnapOut && getScrollX() > last * width + width / 3) {
            if (mViewChangedListener != null) {
                mViewChangedListener.onViewChanged(last + 1);
            }
            snapToScreen(last);
            return;
        }
        int target;
        if (velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
            target = mCurrentScreen - 1;
        } else if (velocityX < -SNAP_VELOCITY && mCurrentScreen < last) {
            target = mCurrentScreen + 1;
        } else {
            target = (getScrollX() + width / 2) / width;
        }
        snapToScreen(target);
    }

    private void snapToScreen(int screen) {
        int target = Math.max(0, Math.min(screen, getChildCount() - 1));
        boolean changed = target != mCurrentScreen;
        mNextScreen = target;
        int delta = target * getWidth() - getScrollX();
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta), 400));
        invalidate();
        if (changed && mViewChangedListener != null) {
            mViewChangedListener.onViewChanged(target);
        }
    }
}
