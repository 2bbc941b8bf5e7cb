package com.baidu.android.common.so;

/**
 * Reports the native library loads to the statistics through the callback that the app sets.
 */
public final class SoUtils {
    /** Gets each load event. */
    public interface EventCallback {
        void onEvent(String eventId, String extra);
    }

    private static EventCallback sCallback;

    private SoUtils() {
    }

    public static void init(EventCallback callback) {
        sCallback = callback;
    }

    static void onEvent(String eventId, String extra) {
        EventCallback callback = sCallback;
        if (callback != null) {
            callback.onEvent(eventId, extra);
        }
    }
}
