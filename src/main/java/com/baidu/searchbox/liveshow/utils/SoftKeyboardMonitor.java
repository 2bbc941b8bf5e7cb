/*
 * Tracks whether the soft keyboard is shown by listening to global layout passes of a watched view
 * and comparing that view's bottom edge with the display height. The constructor registers the
 * listener, each layout pass recomputes the state, and the KeyboardListener is called only when
 * the stored state changes. release() detaches the listener and drops the callback. Static helpers
 * show or hide the keyboard through the input method service.
 */
package com.baidu.searchbox.liveshow.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

/**
 * Description:软键盘工具类
 */
public class SoftKeyboardMonitor {

    public static final String TAG = SoftKeyboardMonitor.class.getSimpleName();

    public boolean mIsActive;
    public View mView;
    public GlobalLayoutListener layoutListener = new GlobalLayoutListener(this);
    public KeyboardListener keyboardListener;
    public View inputView;

    public SoftKeyboardMonitor(View view, View inputView) {
        mView = view;
        this.inputView = inputView;
        mView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 判断键盘弹出状态，屏幕高度减去视图底部所处的位置，差值大于30dp时，则表示键盘弹出状态
     *
     * @return true:表示已经弹出。 false：没有弹出
     */
    private boolean isActive() {
        int[] location = new int[2];
        mView.getLocationOnScreen(location);

        // The view's context must be an Activity, or this cast throws.
        Display display = ((Activity) (mView.getContext())).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Gap between display bottom and view bottom, e.g. height 1920, view top 800, view height
        // 600 gives 520 px, above 30dp in pixels, so the keyboard counts as shown.
        if (size.y - (location[1] + mView.getHeight()) > Utility.dip2px(mView.getContext(), 30)) {
            return true;
        } else {
            return false;
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) AppContextHolder.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method is active and a view was given.
        if (manager.isActive() && view != null) {
            manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) AppContextHolder.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, 0);
    }

    public void release() {
        keyboardListener = null;
        // Without this removal the monitor keeps receiving layout passes after release.
        mView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public final SoftKeyboardMonitor monitor;

        public GlobalLayoutListener(SoftKeyboardMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onGlobalLayout() {
            // While the input view is hidden the state resets to false without a callback, so a
            // later visible pass with the keyboard up reports true again.
            if (monitor.inputView != null && monitor.inputView.getVisibility() != View.VISIBLE) {
                monitor.mIsActive = false;
            } else if (monitor.keyboardListener != null) {
                boolean active = monitor.isActive();
                // 状态变化时才回调给监听者
                if (monitor.mIsActive != active) {
                    monitor.mIsActive = active;
                    if (AppContextHolder.DEBUG) {
                        Log.d(TAG, "mIsActive = " + active + " mInputView.getVisibility()="
                                + (monitor.inputView != null ? monitor.inputView.getVisibility() : "null"));
                    }
                    monitor.keyboardListener.onKeyboardVisibilityChanged(active);
                }
            }
        }
    }

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean shown);
    }
}
