package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Toast work held back during launch, and device checks for the toast styles: Meizu (Flyme) shows only system toasts, Oppo needs a raised
 * window type for a clickable toast window.
 */
public final class ToastCompatUtils {
    /** Toast work held back until the app's launch is recorded (AppInitializer flushes it). */
    private static final List<Runnable> sPending = new ArrayList<>();

    private ToastCompatUtils() {
    }

    public static boolean hasPending() {
        synchronized (sPending) {
            return !sPending.isEmpty();
        }
    }

    /** Runs the held-back work in the order it came, and forgets it. */
    public static void flushPending() {
        List<Runnable> tasks;
        synchronized (sPending) {
            tasks = new ArrayList<>(sPending);
            sPending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** True on a Meizu device, where a custom toast window is not shown. */
    public static boolean isMeizuX(Context context) {
        return contains(Build.MANUFACTURER, "meizu") || contains(Build.DISPLAY, "flyme");
    }

    public static boolean isOppo() {
        return contains(Build.MANUFACTURER, "oppo");
    }

    private static boolean contains(String value, String part) {
        return !TextUtils.isEmpty(value) && value.toLowerCase().contains(part);
    }
}
