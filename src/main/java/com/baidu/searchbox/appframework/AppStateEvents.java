package com.baidu.searchbox.appframework;

/**
 * The app's foreground/background change under the name the mini player uses.
 */
public class AppStateEvents {
    public static class StateEvent extends AppLifecycleEvents.TicketListCallback {
        public StateEvent(boolean foreground) {
            super(foreground);
        }
    }
}
