/*
 * A RecyclerView that asks a listener to load more data when the user drags vertically past the
 * top or bottom of the list. The first and last visible positions are sampled on finger down. A
 * later vertical drag in the matching direction fires onLoadTop or onLoadBottom once, and a busy
 * flag blocks repeats until the caller reports that the load has finished. A scroll listener
 * attached in init drives the same notifications through the static accessors.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.searchbox.AppContextHolder;

public class LoadRecyclerView extends RecyclerView {
    public static String TAG = LoadRecyclerView.class.getSimpleName();
    public int mTouchSlop = ViewConfiguration.get(AppContextHolder.getAppContext()).getScaledTouchSlop();
    public LinearLayoutManager mLayoutManager;
    public boolean mLoadingTop;
    public boolean mLoadingBottom;
    /**
     * Set through setLoadEnabled and handed unchanged to the listener with each load request.
     */
    public boolean mLoadEnabled;
    public float mDownX;
    public float mDownY;
    public int mFirstVisible;
    public int mLastVisible;

    public OnLoadListener mOnLoadListener;

    // Accessors used by the scroll listener.
    public static LinearLayoutManager getLinearLayoutManager(LoadRecyclerView view) {
        return view.mLayoutManager;
    }

    public static boolean setLoadEnabled(LoadRecyclerView view, boolean enabled) {
        view.mLoadEnabled = enabled;
        return enabled;
    }

    public static void callNotifyLoadBottom(LoadRecyclerView view) {
        view.notifyLoadBottom();
    }

    public static void callNotifyLoadTop(LoadRecyclerView view) {
        view.notifyLoadTop();
    }

    public LoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new LoadScrollListener(this));
    }

    /**
     * Must be a LinearLayoutManager, or the cast throws. It must also be set before the first
     * touch, because dispatchTouchEvent queries it on ACTION_DOWN.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        mLayoutManager = (LinearLayoutManager) layout;
        super.setLayoutManager(layout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownX = ev.getX();
                mFirstVisible = mLayoutManager.findFirstVisibleItemPosition();
                mLastVisible = mLayoutManager.findLastVisibleItemPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(mDownX - ev.getX());
                float deltaY = Math.abs(mDownY - ev.getY());
                // Ignores moves that are mainly horizontal or shorter than the slop. Example: with
                // slop 24, a down at y 100 with item 0 visible and a move to y 140 with x shifted
                // by 10 gives dy 40, so the top load fires.
                if (deltaY <= deltaX || deltaY < mTouchSlop) {
                    break;
                }
                if (ev.getY() > mDownY && mFirstVisible == 0) {
                    notifyLoadTop();
                } else if (ev.getY() < mDownY && mLastVisible == mLayoutManager.getItemCount() - 1) {
                    notifyLoadBottom();
                }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * mLoadingTop stays true until onLoadTopFinish, so further drags send nothing; the flag is set
     * even when no listener is attached.
     */
    private void notifyLoadTop() {
        if (!mLoadingTop) {
            mLoadingTop = true;
            if(AppContextHolder.DEBUG){Log.d(TAG, "notifyLoadTop");}
            if (mOnLoadListener != null) {
                mOnLoadListener.onLoadTop(mLoadEnabled);
            }
        }
    }

    private void notifyLoadBottom() {
        if (!mLoadingBottom) {
            mLoadingBottom = true;
            if(AppContextHolder.DEBUG){Log.d(TAG, "notifyLoadBottom");}
            if (mOnLoadListener != null) {
                mOnLoadListener.onLoadBottom(mLoadEnabled);
            }
        }
    }

    /**
     * Callers must invoke this after each top load, or no further top loads are requested.
     */
    public void onLoadTopFinish() {
        mLoadingTop = false;
        if(AppContextHolder.DEBUG){Log.d(TAG, "loadTopFinish");}
    }

    public void onLoadBottomFinish() {
        mLoadingBottom = false;
        if(AppContextHolder.DEBUG){Log.d(TAG, "loadBottomFinish");}
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public interface OnLoadListener {
        void onLoadTop(boolean enable);

        void onLoadBottom(boolean enable);
    }

}
