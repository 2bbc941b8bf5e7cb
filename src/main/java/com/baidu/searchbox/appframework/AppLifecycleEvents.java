package com.baidu.searchbox.appframework;

/**
 * The app's foreground/background change under the name the feed uses.
 */
public class AppLifecycleEvents {
    public static class TicketListCallback extends AppForegroundEvents.TicketListCallback {
        public TicketListCallback(boolean foreground) {
            super(foreground);
        }
    }
}
