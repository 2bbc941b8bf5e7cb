/*
 * Shows a toast with a resource ID or text through ToastBuilder on the main thread. A call from
 * another thread is posted to the FeedState handler and re-enters the same method there, which
 * shows the toast if that handler's thread is the main one.
 */
package com.baidu.searchbox.feed.util;

import android.os.Looper;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.feed.FeedState;

/**
 *  不建议使用以下方法
 */
@Deprecated
public class ToastUtils {
    public ToastUtils() {
    }

    public static void showToast(int msgId, int length) {
        if (isOnMainThread()) {
            ToastBuilder.makeText(FeedState.getAppContext(), msgId).setDuration(length).showToast();
        } else {
            FeedState.getHandler().post(() -> showToast(msgId, length));
        }

    }

    public static void showToastText(CharSequence msg, int length) {
        if (isOnMainThread()) {
            ToastBuilder.makeText(FeedState.getAppContext(), msg).setDuration(length).showToast();
        } else {
            FeedState.getHandler().post(() -> showToastText(msg, length));
        }

    }

    /**
     * Behaves the same as showToast, which already posts calls made off the main thread.
     */
    public static void showToastSafely(int msgId, int length) {
        if (isOnMainThread()) {
            showToast(msgId, length);
        } else {
            FeedState.getHandler().post(() -> showToast(msgId, length));
        }

    }

    private static boolean isOnMainThread() {
        // A thread without a Looper gets null here, so it counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
