package com.baidu.searchbox.appframework;

/**
 * Holds the app-state event under the name the music screens use.
 */
public class AppForegroundEvents {
    /**
     * The app came to the foreground (active) or went to the background (backend). ActivityTracker
     * posts it on the event bus at each change, as an appframework.event.FrameworkEvent, which is
     * each of the event types its subscribers name.
     */
    public static class TicketListCallback {
        public final boolean isForeground;
        public final boolean active;
        public final boolean backend;

        public TicketListCallback(boolean foreground) {
            isForeground = foreground;
            active = foreground;
            backend = !foreground;
        }
    }
}
