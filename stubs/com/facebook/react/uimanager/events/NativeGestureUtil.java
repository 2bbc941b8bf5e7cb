/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.uimanager.events;

import android.view.MotionEvent;
import android.view.View;

/** Tells JavaScript's touch handling that a native view took a gesture over. */
public class NativeGestureUtil {
    /** With no engine there is no JavaScript touch handler to end. */
    public static void notifyNativeGestureStarted(View view, MotionEvent event) {
    }
}
