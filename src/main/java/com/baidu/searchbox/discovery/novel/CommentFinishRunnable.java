/*
 * Runnable that CommentKeyboardHideListener posts with a delay; when it runs, it finishes the web
 * comment activity held by that listener, after the listener has asked for the soft keyboard to
 * hide.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class CommentFinishRunnable implements Runnable {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final CommentKeyboardHideListener keyboardHideListener;

    public CommentFinishRunnable(CommentKeyboardHideListener keyboardHideListener) {
        this.keyboardHideListener = keyboardHideListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48207, this) != null) {
            return;
        }
        this.keyboardHideListener.activity.finish();
    }
}
