package com.baidu.searchbox.common.strings;

/**
 * Holds the statistics callback that the common code reports its events to.
 */
public final class StatisticsCallbackHolder {
    /** Gets each event with its extra data. */
    public interface EventCallback {
        void onEvent(String eventId, String extra);
    }

    private static EventCallback sCallback;

    private StatisticsCallbackHolder() {
    }

    public static void setCallback(EventCallback callback) {
        sCallback = callback;
    }
}
